package cn.branonex.coach.ui;

class StudentRefreshRunnable implements Runnable {
  final StudentActivity activity;

  StudentRefreshRunnable(StudentActivity activity) {
    this.activity = activity;
  }

  /**
   * Shows the swipe spinner first, then starts loading the student detail.
   */
  @Override
  public void run() {
    activity.swipeRefreshLayout.setRefreshing(true);
    activity.loadDetail();
  }
}
