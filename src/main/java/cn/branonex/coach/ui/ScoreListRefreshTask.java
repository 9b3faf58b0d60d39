/*
 * Reloads ScoreListActivity's point logs from the start with the spinner on, passing true as the
 * refresh flag.
 */
package cn.branonex.coach.ui;

class ScoreListRefreshTask implements Runnable {
    final ScoreListActivity activity;

    ScoreListRefreshTask(ScoreListActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void run() {
        this.activity.swipeRefresh.setRefreshing(true);
        this.activity.loadPointLogs(true);
    }
}
