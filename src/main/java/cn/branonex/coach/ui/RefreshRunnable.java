package cn.branonex.coach.ui;

class RefreshRunnable implements Runnable {
  final SpecialServicesActivity activity;

  RefreshRunnable(SpecialServicesActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the spinner before loading so the fetch is visibly in progress.
   */
  @Override
  public void run() {
    activity.refreshLayout.setRefreshing(true);
    activity.loadServices();
  }
}
