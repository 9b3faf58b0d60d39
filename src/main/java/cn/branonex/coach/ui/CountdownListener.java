package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.utils.MinuteCountDownTimer;

class CountdownListener implements MinuteCountDownTimer.CountDownListener {
  final VerifyPhoneActivity activity;

  CountdownListener(VerifyPhoneActivity activity) {
    this.activity = activity;
  }

  /**
   * Re-enables sending, changes the button text to "retry", and stores 0 as the send start time.
   */
  @Override
  public void onFinish() {
    activity.sendView.setEnabled(true);
    activity.sendView.setText("重新获取");
    activity.getDataStore().putLong("get_msg_start_time", 0L);
  }

  @Override
  public void onTick(long minutes, long seconds) {
    // Shows the total seconds left. For example, 1 minute 5 seconds gives "65s".
    activity.sendView.setText(String.format("%ss", minutes * 60 + seconds));
    // Offer the voice code once the countdown is at 55 seconds or less
    if (seconds <= 55L && activity.voiceView.getVisibility() == View.INVISIBLE) {
      activity.voiceView.setVisibility(View.VISIBLE);
    }
  }
}
