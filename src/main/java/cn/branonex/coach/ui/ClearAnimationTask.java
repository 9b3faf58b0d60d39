package cn.branonex.coach.ui;

class ClearAnimationTask implements Runnable {
  final SignQRActivity activity;

  ClearAnimationTask(SignQRActivity activity) {
    this.activity = activity;
  }

  /**
   * Stops the refresh spinner and puts back the idle "updates every 10 s" hint.
   */
  @Override
  public void run() {
    activity.ivUpdate.setAnimation(null);
    activity.mTvInfo.setText("每10秒自动更新");
  }
}
