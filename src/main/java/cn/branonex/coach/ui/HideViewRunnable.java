package cn.branonex.coach.ui;

class HideViewRunnable implements Runnable {
    final WebActivity activity;

    HideViewRunnable(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void run() {
        // 4 is View.INVISIBLE, so the bar keeps its layout space.
        this.activity.progressBar.setVisibility(4);
    }
}
