/*
 * Runnable that QueryListFragment posts to its refresh layout to start the first load with the
 * spinner showing.
 */
package cn.branonex.coach.fragment;

/**
 * Shows the spinner and loads with refresh true, so the result replaces the list instead of being
 * appended.
 */
class QueryRefreshStartRunnable implements Runnable {
    final QueryListFragment fragment;

    QueryRefreshStartRunnable(QueryListFragment queryListFragment) {
        this.fragment = queryListFragment;
    }

    @Override
    public void run() {
        // The spinner comes first so that it is visible while the request runs.
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadQueries(true);
    }
}
