/*
 * Page bridge runnable that logs the call, sets the activity's loadCount to 1 and then opens the
 * camera. The sibling runnables differ only in the value, 2 or 3.
 */
package cn.branonex.coach.ui;

import cn.branonex.common.log.DebugLog;

class VipClick1Runnable implements Runnable {
    final WebActivity.JsObject jsObject;

    VipClick1Runnable(WebActivity.JsObject obj) {
        this.jsObject = obj;
    }

    @Override
    public void run() {
        DebugLog.debug("WebView", "onVipClick1");
        this.jsObject.activity.loadCount = 1;
        this.jsObject.activity.openCamera();
    }
}
