/*
 * Pairs a JsCallback with the WebActivity, so the callback can be handed to the activity's webView
 * at a later point, whenever this Runnable is run.
 */
package cn.branonex.coach.ui;

import com.dratetia.support.clwebview.JsCallback;

/**
 * When run, delivers the stored callback to the page through the web view.
 */
class SendResultRunnable implements Runnable {
    final JsCallback jsCallback;
    final WebActivity activity;

    SendResultRunnable(WebActivity webActivity, JsCallback jsCallback) {
        this.activity = webActivity;
        this.jsCallback = jsCallback;
    }

    @Override
    public void run() {
        this.activity.webView.invokeCallback(this.jsCallback);
    }
}
