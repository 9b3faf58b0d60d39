/*
 * Click handler that lets the user retry a failed page load. It reloads the web view's current
 * page.
 */
package cn.branonex.coach.ui;

import android.view.View;

class WebReloadClick implements View.OnClickListener {
    final WebActivity activity;

    WebReloadClick(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onClick(View v) {
        // The error page is hidden before reloading.
        this.activity.errorPageLayout.setVisibility(View.GONE);
        this.activity.webView.reload();
    }
}
