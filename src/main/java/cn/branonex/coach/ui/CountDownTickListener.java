/*
 * Drives ResetPwdCodeActivity's resend button from a CLCountDownTimer. Each tick shows the
 * remaining seconds in grey, and finishing re-enables the button with the resend text in a darker
 * grey.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.R;
import cn.branonex.coach.utils.CLCountDownTimer;

class CountDownTickListener implements CLCountDownTimer.TickListener {
    final ResetPwdCodeActivity activity;

    CountDownTickListener(ResetPwdCodeActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onFinish() {
        this.activity.resetPwdCodeResend.setEnabled(true);
        this.activity.resetPwdCodeResend.setText("重新发送");
        this.activity.resetPwdCodeResend.setTextColor(this.activity.getResources().getColor(R.color.font_gray_dark));
    }

    @Override
    public void onTick(long millis, long seconds) {
        // With seconds at 42 the label reads "42s后重发".
        this.activity.resetPwdCodeResend.setText(String.format("%ds后重发", seconds));
        this.activity.resetPwdCodeResend.setTextColor(this.activity.getResources().getColor(R.color.font_gray));
    }
}
