/*
 * Signs a user in with a phone number and a verification code sent by SMS or by voice call.
 * sendCode and loginWithCode validate input and queue requests whose listeners handle the outcome.
 * A login response reaches onLoginResponse, which fetches the coach profile with the returned
 * token. A resend countdown is restored from preferences when the screen starts, and a local
 * login-success broadcast closes the screen.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.dialog.VoiceAlertDialog;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.MinuteCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.ValidationUtils;

import com.android.volley.extend.CachePolicy;

public class LoginActivity extends BaseActivity {

    public static final String AGREEMENT_URL = "http://agreement.example/url/7xG8eA";

    public static final String EXTRA_PHONE_NUM = "tag_phone_num";
    public static final int TYPE_CODE = 1;
    public static final int TYPE_VOICE = 2;

    @Bind(R.id.login_phone)
    EditText loginPhone;
    @Bind(R.id.login_code)
    EditText loginCode;
    @Bind(R.id.login_send)
    TextView mTvSend;
    @Bind(R.id.login_voice)
    TextView mVoice;
    @Bind(R.id.login_submit)
    Button mBtSubmit;

    VoiceAlertDialog voiceDialog;
    String phone;
    MinuteCountDownTimer countDown;
    /**
     * The resend lockout lasts 60000 ms (one minute) and counts down in 1000 ms ticks.
     */
    long countdownMillis = 60 * 1000;
    long tickMillis = 1000;
    int retryCount = 0;

    @OnClick(R.id.login_voice)
    void voiceLogin(){
        sendCode(true);
    }

    @OnClick(R.id.login_send)
    void codeLogin(){
        sendCode(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        setupTranslucentStatusBar();

        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A phone passed by the caller wins; otherwise the last phone saved under last_login_phone
        // is prefilled.
        String inputPhone = getIntent().getStringExtra(EXTRA_PHONE_NUM);
        if(!TextUtils.isEmpty(inputPhone)){
            loginPhone.setText(inputPhone);
        }else {
            loginPhone.setText(PrefsFactory.getCommonPrefs().getString("last_login_phone", null));
        }

        long startTime = PrefsFactory.getCommonPrefs().getLong("get_msg_start_time", 0L);
        long now = System.currentTimeMillis();
        // Resumes the resend lockout if the last send, saved as get_msg_start_time, was less than
        // a minute ago. For example, a send 15000 ms earlier gives a 45000 ms timer and a
        // disabled, greyed send button. With no saved time, the default of 0 makes the gap far
        // larger than a minute, so no timer starts.
        if (now - startTime < countdownMillis) {
            countDown = new MinuteCountDownTimer(countdownMillis - (now - startTime), tickMillis);
            countDown.setListener(countDownListener);
            countDown.start();

            mTvSend.setTextColor(getResources().getColor(R.color.font_gray));
            mTvSend.setEnabled(false);
        }
    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // Adds the login-success action to the filter and returns true; onLocalBroadcast closes
        // this screen when that action arrives.
        filter.addAction("cn.branonex.coach.receiver_login_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        String action = intent.getAction();
        if ("cn.branonex.coach.receiver_login_success".equals(action)) {
            finish();
        }
    }

    void onLoginResponse(RegisterResponse response) {

        RegisterResponse.LoginTokenData data = response.getData();
        // The token from the login response authorises the profile request, which uses
        // NETWORK_ONLY. The listener also receives the token data.
        CoachApi.addRequest(CoachApi.getMyCoachInfo(data.getAc_token(), CachePolicy.NETWORK_ONLY,
                new LoginUserInfoListener(this, data)), "get token user info ");
    }

    /**
     * Created during construction, before onCreate runs, so the countdown restored in onCreate can
     * use it.
     */
    MinuteCountDownTimer.CountDownListener countDownListener = new LoginCountdownListener(this);

    @OnClick(R.id.login_submit)
    void loginWithCode() {
        String phone = loginPhone.getText().toString();
        // The phone is checked before the code, so only the first problem is toasted; the loading
        // indicator appears only once both checks pass.
        if (validatePhone(phone)) {
            String code = loginCode.getText().toString();
            if (!validateCode(code)) {
                return;
            }

            showLoading();
            CoachApi.addRequest(CoachApi.loginWithCaptcha(
                            phone,
                            code,
                            new LoginResponseListener(this)),
                    "mobile login");
        }
    }


    boolean validateCode(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * isVoiceType chooses between the voice and SMS variants and is passed to both the API call
     * and its listener. Nothing is sent if the phone is invalid.
     */
    void sendCode(final boolean isVoiceType) {
        String phone = loginPhone.getText().toString();
        if (validatePhone(phone)) {
            CoachApi.addRequest(CoachApi.sendSmsCaptchaWithTimer(
                            phone,
                            isVoiceType,
                            new LoginSendCodeListener(this, isVoiceType)),
                    "get verify code"
            );
            showLoading();
        }
    }

    /**
     * Returns true only for a non-empty number that ValidationUtils accepts; empty and badly
     * formatted input each get their own toast.
     */
    boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号码");
        } else if (ValidationUtils.isPhoneNumber(phone)) {
            return true;
        } else {
            ToastUtils.showToast("手机号码格式不对");
        }
        return false;
    }

    /**
     * Opens the service agreement in WebActivity with sharing turned off; the View parameter lets
     * it serve as a click handler.
     */
    public void showAgreement(View view) {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("title", "服务协议");
        intent.putExtra("url", AGREEMENT_URL);
        intent.putExtra("extra_show_share", false);
        startActivity(intent);
    }
}
