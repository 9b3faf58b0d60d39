/*
 * Shows the WeChat account passed in by the caller, with avatar and username, and lets the user
 * confirm binding it with a captcha from phone verification. Both values arrive as intent extras,
 * and a missing one closes the screen before anything is shown. Confirming sends only the captcha
 * to CoachApi.bindWechat and leaves the response to CertifyWechatBindListener.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.WechatUserInfo;

import com.android.volley.extend.ObjectRequest;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 微信提现确认
 */
public class CertifyWechatActivity extends BaseActivity {

    static final String EXTRA_WECHAT_USER = "wechat_user";
    static final String EXTRA_WECHAT_CAPTCHA = "wechat_captcha";

    WechatUserInfo wechatUser;
    String captcha;

    @Bind(R.id.certify_wechat_avatar)
    SimpleDraweeView certifyWechatAvatar;
    @Bind(R.id.certify_wechat_name)
    TextView certifyWechatName;
    @Bind(R.id.certify_wechat_go)
    Button certifyWechatGo;

    public static void start(Activity context, WechatUserInfo user, String captcha,
                             int requestCode) {
        Intent intent = new Intent(context, CertifyWechatActivity.class);
        // The user goes in as a parcelable extra, so WechatUserInfo must be Parcelable for
        // onCreate to read it back.
        intent.putExtra(EXTRA_WECHAT_USER, user);
        intent.putExtra(EXTRA_WECHAT_CAPTCHA, captcha);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certify_wechat);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("确认微信账号");

        wechatUser = getIntent().getParcelableExtra(EXTRA_WECHAT_USER);
        captcha = getIntent().getStringExtra(EXTRA_WECHAT_CAPTCHA);
        // A null user or an empty captcha closes the screen; the return keeps the view setup below
        // from reading a null user.
        if (wechatUser == null || TextUtils.isEmpty(captcha)) {
            finish();
            return;
        } else {
            // parseUriOrNull yields null for a null avatar string, leaving the image unset instead
            // of throwing.
            certifyWechatAvatar.setImageURI(UriUtil.parseUriOrNull(wechatUser.getAvatar()));
            certifyWechatName.setText(wechatUser.getUsername());
        }

    }

    @OnClick(R.id.certify_wechat_go)
    void onBindClicked() {
        // Only the captcha is sent; the displayed user is not part of the request. The call is
        // tagged "bind wechat" and shows the loading indicator.
        CertifyWechatBindListener listener = new CertifyWechatBindListener(this);
        ObjectRequest request = CoachApi.bindWechat(captcha, listener);
        CoachApi.addRequest(request, "bind wechat");
        showLoading();
    }
}
