/*
 * Holds RewardLeftActivity and, when run, turns its swipe indicator on before calling onRefresh,
 * so the first load looks like a pull-to-refresh.
 */
package cn.branonex.coach.ui;

/**
 * Shows the spinner, then loads the first page.
 */
class ShowRefreshRunnable implements Runnable {
    final RewardLeftActivity activity;

    ShowRefreshRunnable(RewardLeftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeRefresh.setRefreshing(true);
        activity.onRefresh();
    }
}
