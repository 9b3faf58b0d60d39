/*
 * Runs the page's JS bridge doShare with two empty arguments. The call is skipped when the web
 * view is null.
 */
package cn.branonex.coach.ui;

class WebShareRunnable implements Runnable {
    final WebActivity activity;

    WebShareRunnable(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void run() {
        if (this.activity.webView != null) {
            this.activity.webView.loadUrl("javascript:window.__CL__JSBridge.doShare('','');");
        }
    }
}
