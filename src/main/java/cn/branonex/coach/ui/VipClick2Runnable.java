/*
 * Page bridge runnable that logs the call, sets the activity's loadCount to 2 and then opens the
 * camera. The sibling runnables differ only in that value, 1 or 3.
 */
package cn.branonex.coach.ui;

import cn.branonex.common.log.DebugLog;

class VipClick2Runnable implements Runnable {
    final WebActivity.JsObject jsObject;

    VipClick2Runnable(WebActivity.JsObject obj) {
        this.jsObject = obj;
    }

    @Override
    public void run() {
        DebugLog.debug("WebView", "onVipClick2");
        this.jsObject.activity.loadCount = 2;
        this.jsObject.activity.openCamera();
    }
}
