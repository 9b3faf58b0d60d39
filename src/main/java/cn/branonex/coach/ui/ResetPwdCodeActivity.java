/*
 * Collects the reset code for a phone number given in the start intent. onCodeClick asks the
 * server for a new code by SMS or voice, startCountDown locks the resend link for a minute, and
 * checkCode sends the typed code to be checked by ResetPwdCheckCodeListener. The screen closes
 * itself on the reset_pwd_success local broadcast, once the last step has succeeded.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.dialog.VoiceAlertDialog;
import cn.branonex.coach.utils.CLCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;

/**
 * Second step of the password reset: the code sent to the phone. The resend countdown starts at
 * once, because the previous screen has just sent a code. A checked code opens ResetPwdActivity.
 */
public class ResetPwdCodeActivity extends BaseActivity {
    public static final String EXTRA_PHONE = "phone";

    public static void start(Activity activity, String phone) {
        Intent intent = new Intent(activity, ResetPwdCodeActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        activity.startActivity(intent);
    }

    EditText resetPwdCode;
    TextView resetPwdCodeResend;
    TextView resetPwdCodeVoice;

    VoiceAlertDialog voiceDialog;
    /**
     * Read once in onCreate and used by every send and check request.
     */
    String phone;
    /**
     * At most one timer runs, since startCountDown cancels the old one before making another.
     */
    CLCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd_code);
        ButterKnife.bind(this);
        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("输入验证码");

        phone = getIntent().getStringExtra(EXTRA_PHONE);
        startCountDown();
    }

    /**
     * Serves the resend link (SMS code) and the voice link (voice code).
     */
    void onCodeClick(View view) {
        // Only the voice link's id selects voice delivery; any other view, the resend link
        // included, asks for SMS.
        boolean voice = view.getId() == R.id.reset_pwd_code_voice;
        showLoading();
        CoachApi.addRequest(CoachApi.sendSmsCaptcha(phone, voice, new ResetPwdCodeRequestListener(this, voice)),
                getRequestTagPrefix() + "send reset code");
    }

    /**
     * Sixty seconds in total with one-second ticks, i.e. sixty ticks; the resend link is disabled
     * here, and nothing in this method enables it again.
     */
    void startCountDown() {
        resetPwdCodeResend.setEnabled(false);
        if (timer != null) timer.cancel();
        timer = new CLCountDownTimer(60 * 1000, 1000);
        timer.setTickListener(new CountDownTickListener(this));
        timer.start();
    }

    void checkCode() {
        // Trimmed, so a code of spaces only counts as empty, and the trimmed text is what is
        // checked and later forwarded.
        String code = resetPwdCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        showLoading();
        CoachApi.addRequest(CoachApi.checkPasswordResetCaptcha(phone, code, new ResetPwdCheckCodeListener(this, code)),
                getRequestTagPrefix() + "check reset code");
    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // The action added here is the one onLocalBroadcast looks for.
        filter.addAction("cn.branonex.coach.reset_pwd_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        if ("cn.branonex.coach.reset_pwd_success".equals(intent.getAction())) {
            finish();
        }
    }
}
