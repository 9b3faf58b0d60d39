package cn.branonex.coach.ui;

/**
 * Only turns on FeedbackActivity's refresh spinner; it issues no request, so loading must be
 * started elsewhere.
 */
class FeedbackRefreshRunnable implements Runnable {
    final FeedbackActivity activity;

    FeedbackRefreshRunnable(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
