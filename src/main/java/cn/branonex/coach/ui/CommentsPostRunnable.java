package cn.branonex.coach.ui;

class CommentsPostRunnable implements Runnable {
    final CommentsActivity activity;

    CommentsPostRunnable(CommentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Turns the refresh indicator on, then calls loadComments(true) on the activity.
     */
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadComments(true);
    }
}
