/*
 * Turns the refresh spinner on first, then calls loadFeedbacks(true), so the spinner is visible
 * while that load runs.
 */
package cn.branonex.coach.fragment;

class FeedbackRefreshStartRunnable implements Runnable {
    final QuotedFeedbackFragment fragment;

    FeedbackRefreshStartRunnable(QuotedFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadFeedbacks(true);
    }
}
