package cn.branonex.coach.ui;

import android.view.View;

class HideViewRunnable implements Runnable {
    final WebActivity activity;

    HideViewRunnable(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void run() {
        // Invisible, not gone, so the bar keeps its layout space.
        this.activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
