package cn.branonex.coach.ui;

import android.view.View;

class WebReloadClick implements View.OnClickListener {
    final WebActivity activity;

    WebReloadClick(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        // 8 is View.GONE; the error page is hidden before reloading.
        this.activity.errorPageLayout.setVisibility(8);
        this.activity.webView.reload();
    }
}
