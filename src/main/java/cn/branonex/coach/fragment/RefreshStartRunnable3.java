package cn.branonex.coach.fragment;

class RefreshStartRunnable3 implements Runnable {
    final QuotedFeedbackFragment fragment;

    RefreshStartRunnable3(QuotedFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadFeedbacks(true);
    }
}
