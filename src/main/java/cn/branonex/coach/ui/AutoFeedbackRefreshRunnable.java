/*
 * Runs on demand to show the swipe spinner on the feedback list, then asks that activity to load
 * feedbacks.
 */
package cn.branonex.coach.ui;

class AutoFeedbackRefreshRunnable implements Runnable {

    final AutoFeedbackListActivity activity;

    AutoFeedbackRefreshRunnable(AutoFeedbackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.loadFeedbacks();
    }
}
