/*
 * Drives the resend-code button during the SMS countdown. Each tick shows the remaining seconds
 * and reveals the voice option. Finishing re-enables the button and resets the stored start time
 * to 0.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.R;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.MinuteCountDownTimer;

class LoginCountdownListener implements MinuteCountDownTimer.CountDownListener {

    final LoginActivity activity;

    LoginCountdownListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTick(long minute, long second) {
        // Minutes and seconds are folded into total seconds, e.g. minute 1, second 5 shows "65s".
        activity.mTvSend.setText(String.format("%ss", (minute * 60 + second)));
        if (second <= 55) {
            if (activity.mVoice.getVisibility() == View.GONE) {
                activity.mVoice.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFinish() {
        activity.mTvSend.setEnabled(true);
        activity.mTvSend.setText("重新获取");
        activity.mTvSend.setTextColor(activity.getResources().getColor(R.color.orange));

        PrefsFactory.getCommonPrefs().putLong("get_msg_start_time", 0L);
    }
}
