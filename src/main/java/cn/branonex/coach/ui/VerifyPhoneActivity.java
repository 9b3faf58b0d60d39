/*
 * Dialog-style screen that verifies the stored user's phone with a captcha. On creation it sizes
 * the window and binds views, then either resumes a 60-second resend countdown or requests a new
 * code at once. The user can ask for a text or voice code and submit the entered code. Replies go
 * to SendCodeListener and CaptchaSubmitListener, and the screen finishes at once when no user or
 * phone number is stored.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.dialog.VoiceAlertDialog;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.DensityUtils;
import cn.branonex.coach.utils.MinuteCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;

public class VerifyPhoneActivity extends BaseActivity {
    /**
     * Started for result, using the caller's request code.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, VerifyPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    @Bind(R.id.apply_verify_code)
    EditText codeView;
    @Bind(R.id.apply_verify_desc)
    TextView descView;
    @Bind(R.id.apply_verify_send)
    TextView sendView;
    /**
     * Created in onCreate only when a recent send is being resumed.
     */
    MinuteCountDownTimer countDown;
    @Bind(R.id.apply_verify_voice)
    TextView voiceView;
    @Bind(R.id.apply_verify_submit)
    Button submitView;

    VoiceAlertDialog voiceDialog;

    String phone;

    /**
     * The countdown ticks every 1000 ms over a 60000 ms window. onCreate uses the same window to
     * decide whether a previous send is still counting down.
     */
    long tickInterval = 1000, countdownMillis = 60 * 1000;
    MinuteCountDownTimer.CountDownListener countListener = new CountdownListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The window is the screen width less 20 dp. For example, 1080 px at 3x density gives 1080
        // - 60 = 1020 px.
        int width = getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(this, 20.0F);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        ButterKnife.bind(this);

        UserInfo user = PrefsFactory.getUserPrefs().getUser();
        if (user == null || TextUtils.isEmpty(user.getTel())) {
            // With no stored phone number the screen closes before any request is sent.
            finish();
            return;
        }
        phone = user.getTel();

        // INVISIBLE hides the voice option but keeps its space in the layout.
        voiceView.setVisibility(View.INVISIBLE);

        // Time of the last code request, read as 0 when none is stored. That makes the elapsed
        // time large enough to trigger a fresh send.
        long lastGetMsgMillis = getDataStore().getLong("get_msg_start_time", 0l);
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastGetMsgMillis < countdownMillis) {   // a code was sent within the countdown; resume it
            // Resumes with the time left: a send 15000 ms ago gives 60000 - 15000 = 45000 ms.
            countDown = new MinuteCountDownTimer(countdownMillis - (currentTimeMillis - lastGetMsgMillis), tickInterval);
            countDown.setListener(countListener);
            countDown.start();

            sendView.setTextColor(getResources().getColor(R.color.font_gray));
            sendView.setEnabled(false);
            descView.setText("验证码已发送至 " + phone);
        } else {
            // No recent send, so a text (non-voice) code is requested straight away.
            sendCode(false);
        }
    }

    @OnClick(R.id.apply_verify_close)
    public void onCloseClick() {
        finish();
    }

    @OnClick(R.id.apply_verify_submit)
    public void onSubmitClick() {
        submitVerifyCode();
    }

    @OnClick({R.id.apply_verify_send, R.id.apply_verify_voice})
    public void onSendClick(View v) {
        // A tap on the voice view asks for a voice code; the send view asks for a text code.
        sendCode(v.getId() == R.id.apply_verify_voice);
    }

    /**
     * Null or empty input shows a toast and returns false. Any non-empty text passes, with no
     * length or digit check.
     */
    boolean isCodeValid(String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }
        return true;
    }

    void sendCode(boolean useVoice) {
        // useVoice goes both to the API call and to the listener, so the reply handler knows which
        // kind of code was requested.
        CoachApi.addRequest(
                CoachApi.sendPayBindCaptcha(useVoice, new SendCodeListener(this, useVoice))
                , getRequestTagPrefix() + "get verify code");
        showLoading();
    }

    public void submitVerifyCode() {
        // This local copy of phone is used only in the request tag.
        final String phone = this.phone;
        final String code = codeView.getText().toString();
        if (isCodeValid(code)) {
            // Disabled here to block duplicate submits; nothing in this method turns it back on.
            submitView.setEnabled(false);
            CoachApi.addRequest(CoachApi.checkPayBindCaptcha(code, new CaptchaSubmitListener(this, code)),
                    getRequestTagPrefix() + "check phone " + phone);
            showLoading();
        }
    }
}
