package cn.branonex.coach.ui;

/**
 * Refreshes the sign QR code and reschedules itself every 10 seconds.
 */
class AutoRefreshTask implements Runnable {
  final SignQRActivity activity;

  AutoRefreshTask(SignQRActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.ivUpdate.startAnimation(activity.spinAnimation);
    activity.mTvInfo.setText("自动更新中");
    activity.refreshSignQr();
    // Reposts itself, so it keeps running every 10 seconds until it is removed from the handler.
    activity.handler.postDelayed(this, 10000L);
  }
}
