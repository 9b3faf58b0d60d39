/*
 * Binds an alipay account using a captcha from phone verification. The activity is opened for
 * result with the captcha as an extra and closes when the captcha is missing. On submit it sends
 * the trimmed account with that captcha to CoachApi and leaves the response to
 * CertifyAlipayBindListener.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.ObjectRequest;

/**
 * 支付宝认证
 */
public class CertifyAlipayActivity extends BaseActivity {

    static final String EXTRA_CAPTCHA = "extra_captcha";
    String captcha;

    @Bind(R.id.certify_alipay_account)
    EditText account;

    /**
     * Started for result so the caller can react to the outcome; CashoutTypeActivity refreshes its
     * summaries when the result is RESULT_OK.
     */
    public static void start(Activity context, String captcha, int requestCode) {
        Intent intent = new Intent(context, CertifyAlipayActivity.class);
        intent.putExtra(EXTRA_CAPTCHA, captcha);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_bind_alipay);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);

        captcha = getIntent().getStringExtra(EXTRA_CAPTCHA);
        // Without a captcha the binding request cannot be made, so the screen closes.
        if (TextUtils.isEmpty(captcha)) {
            finish();
        }

    }

    @OnClick(R.id.certify_alipay_go)
    void certify() {
        // The account is trimmed, so whitespace-only input triggers the prompt instead of a
        // request. The listener receives the account as well as this activity.
        String acc = account.getText().toString().trim();
        if (TextUtils.isEmpty(acc)) {
            ToastUtils.showToastWithView("请输入支付宝账号");
        } else {
            CertifyAlipayBindListener listener = new CertifyAlipayBindListener(this, acc);
            ObjectRequest request = CoachApi.bindAlipay(captcha, acc, listener);
            CoachApi.addRequest(request, "cashout");
            showLoading();
        }
    }

}
