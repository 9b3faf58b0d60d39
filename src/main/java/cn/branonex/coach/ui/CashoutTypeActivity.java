/*
 * Lets the user pick a withdrawal channel, alipay or WeChat, and shows whether each is already
 * bound to the wallet held by CustomApplication. Tapping a bound channel opens CashoutActivity
 * directly, while an unbound one first goes through phone verification, with the chosen channel
 * kept in cashoutType. The captcha returned from verification then starts either the alipay
 * binding screen, whose success refreshes the summaries, or a WeChat authorization request. The
 * WeChat authorization code comes back as a local broadcast and is used to fetch the WeChat user
 * info. The screen closes at once if the application has no wallet.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.AlipayInfo;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.model.WechatUserInfo;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.extend.ObjectRequest;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class CashoutTypeActivity extends BaseActivity {

    private static final int REQUEST_VERIFY_PHONE = 25;
    /**
     * Evaluates to 23, so it cannot be confused with the phone verification request code 25 in
     * onActivityResult.
     */
    private static final int REQUEST_CERTIFY_ALIPAY = REQUEST_VERIFY_PHONE - 2;
    // 0 no type selected, 1 alipay, 2 wechat
    int cashoutType;

    /**
     * Holds the captcha returned by phone verification; it is handed on to the alipay binding
     * screen.
     */
    String captcha;

    @Bind(R.id.cashout_type_alipay_title)
    TextView cashoutTypeAlipayTitle;
    @Bind(R.id.cashout_type_alipay)
    LinearLayout cashoutTypeAlipay;
    @Bind(R.id.cashout_type_wechat_title)
    TextView cashoutTypeWechatTitle;
    @Bind(R.id.cashout_type_wechat)
    LinearLayout cashoutTypeWechat;

    @Bind(R.id.cashout_type_alipay_summary)
    TextView cashoutTypeAlipaySummary;
    @Bind(R.id.cashout_type_wechat_summary)
    TextView cashoutTypeWechatSummary;

    /**
     * Taken from CustomApplication in onCreate; both click handlers read it without a null check,
     * which depends on onCreate finishing the activity when it is null.
     */
    Wallet wallet;
    IWXAPI wxApi;
    WechatUserInfo wechatUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashout_type);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);

        setTitle("选择提现方式");

        // Created once here; onActivityResult uses it to send the WeChat authorization request.
        wxApi = WXAPIFactory.createWXAPI(CashoutTypeActivity.this, "YOUR_WECHAT_APP_ID", true);

        wallet = CustomApplication.getInstance().getWallet();
        // Without a wallet there is nothing to show or bind, so the screen closes and returns
        // before any summary is drawn.
        if (wallet == null) {
            finish();
            return;
        }
        refreshBindingSummaries();
    }

    /**
     * A channel counts as bound only when its info object exists and its key field (account for
     * alipay, openid for WeChat) is non-empty. Otherwise the title gets the unbound marker and the
     * summary a recommendation text. A bound alipay row shows the account, while a bound WeChat
     * row shows the username rather than the openid.
     */
    void refreshBindingSummaries() {

        if (wallet != null) {
            WechatUserInfo wechatUserInfo = wallet.getWechatInfo();
            AlipayInfo alipayInfo = wallet.getAlipayInfo();
            if (alipayInfo == null || TextUtils.isEmpty(alipayInfo.getAccount())) {
                cashoutTypeAlipaySummary.setText("推荐支付宝用户使用");
                cashoutTypeAlipayTitle.setText("支付宝 (未绑定)");
            } else {
                cashoutTypeAlipayTitle.setText("支付宝");
                cashoutTypeAlipaySummary.setText("已绑定 " + alipayInfo.getAccount());
            }
            if (wechatUserInfo == null || TextUtils.isEmpty(wechatUserInfo.getOpenid())) {
                cashoutTypeWechatTitle.setText("微信 (未绑定)");
                cashoutTypeWechatSummary.setText("推荐已安装微信客户端的用户使用");
            } else {
                cashoutTypeWechatTitle.setText("微信");
                cashoutTypeWechatSummary.setText("已绑定 " + wechatUserInfo.getUsername());
            }
        }
    }

    /**
     * Uses the same bound test as refreshBindingSummaries: a missing or empty account sends the
     * user to phone verification first, otherwise straight to CashoutActivity with TYPE_ALIPAY.
     */
    @OnClick(R.id.cashout_type_alipay)
    void onAlipayClick() {
        com.umeng.a.g.b(CustomApplication.getInstance(), "200_withdraw_cash", "支付宝");
        AlipayInfo alipayInfo = wallet.getAlipayInfo();
        if (alipayInfo == null || TextUtils.isEmpty(alipayInfo.getAccount())) {
            startPhoneVerification(CashoutActivity.TYPE_ALIPAY);
        } else {
            CashoutActivity.start(this, CashoutActivity.TYPE_ALIPAY);
        }
    }

    /**
     * Mirrors onAlipayClick for WeChat, testing the openid instead of an account.
     */
    @OnClick(R.id.cashout_type_wechat)
    void onWechatClick(View v) {
        com.umeng.a.g.b(CustomApplication.getInstance(), "200_withdraw_cash", "微信");
        WechatUserInfo wechatUserInfo = wallet.getWechatInfo();
        if (wechatUserInfo == null || TextUtils.isEmpty(wechatUserInfo.getOpenid())) {
            startPhoneVerification(CashoutActivity.TYPE_WECHAT);
        } else {
            CashoutActivity.start(this, CashoutActivity.TYPE_WECHAT);
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CashoutTypeActivity.class));
    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // This action string must match the one checked in onLocalBroadcast, or the WeChat login
        // result is never handled.
        filter.addAction("cn.branonex.coach.login_wechat_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // The broadcast carries the authorization code under the extra "code". A missing or empty
        // code is reported as a failed WeChat login instead of being sent to the server.
        if ("cn.branonex.coach.login_wechat_success".equals(action)) {
            String code = intent.getStringExtra("code");
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToastWithView("微信登录失败");
            } else {
                fetchWechatUserInfo(code);
            }
        }
    }

    /**
     * Queues the request under the tag "get wechat info" and shows the loading indicator; the
     * response goes to WechatInfoResponseListener, which is built with this activity.
     */
    void fetchWechatUserInfo(String code) {
        WechatInfoResponseListener listener = new WechatInfoResponseListener(this);
        ObjectRequest wechatInfoRequest = CoachApi.getWechatInfo(code, listener);
        CoachApi.addRequest(wechatInfoRequest, "get wechat info");
        showLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as the user backing out of verification, is
        // ignored and leaves the summaries as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CERTIFY_ALIPAY) {
                refreshBindingSummaries();
            } else if (requestCode == REQUEST_VERIFY_PHONE) {
                // cashoutType was set by startPhoneVerification before verification began, so it
                // decides whether the captcha goes to alipay binding or to WeChat authorization.
                // Example: tapping an unbound WeChat row stores TYPE_WECHAT, so a returned captcha
                // sends the WeChat request.
                if (data != null) {
                    captcha = data.getStringExtra("captcha");
                    if (!TextUtils.isEmpty(captcha)) {
                        if (cashoutType == CashoutActivity.TYPE_ALIPAY) {
                            CertifyAlipayActivity.start(this, captcha, REQUEST_CERTIFY_ALIPAY);
                        } else if (cashoutType == CashoutActivity.TYPE_WECHAT) {
                            // Asks the WeChat client for authorization with the snsapi_userinfo
                            // scope. The reply does not return here but through the local
                            // broadcast handled in onLocalBroadcast.
                            final SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = "driving coach";
                            boolean sendSuccess = wxApi.sendReq(req);
                            com.d.a.c_2.a(sendSuccess + "");
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the channel before launching verification, because onActivityResult has no other way
     * to know which channel the returned captcha belongs to.
     */
    void startPhoneVerification(int cashoutType) {
        this.cashoutType = cashoutType;
        VerifyPhoneActivity.start(this, REQUEST_VERIFY_PHONE);
    }
}
