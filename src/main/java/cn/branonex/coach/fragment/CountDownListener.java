/*
 * Drives the send-code button during the resend cooldown, showing the seconds left on each tick
 * and, on finish, re-enabling it with a resend label.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.utils.CLCountDownTimer;

class CountDownListener implements CLCountDownTimer.TickListener {

    final SendCodeListener sendListener;

    CountDownListener(SendCodeListener listener) {
        this.sendListener = listener;
    }

    @Override
    public void onFinish() {
        sendListener.fragment.sendCodeButton.setEnabled(true);
        sendListener.fragment.sendCodeButton.setText("重发");
        // Resets the start time saved by SendCodeListener back to 0 once the cooldown ends.
        sendListener.fragment.prefs.putLong("get_msg_start_time", 0L);
    }

    @Override
    public void onTick(long millisLeft, long secondsLeft) {
        // The seconds left are shown, e.g. 42 becomes "42秒".
        sendListener.fragment.sendCodeButton.setText(String.format("%d秒", secondsLeft));
    }
}
