package cn.branonex.coach.fragment;

/**
 * Shows the spinner and loads with refresh true, so the result replaces the list instead of being
 * appended.
 */
class RefreshStartRunnable2 implements Runnable {
    final QueryListFragment fragment;

    RefreshStartRunnable2(QueryListFragment queryListFragment) {
        this.fragment = queryListFragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadQueries(true);
    }
}
