/*
 * Page bridge runnable that logs the call, sets the activity's loadCount to 3 and then opens the
 * camera. The sibling runnables differ only in that value, 1 or 2.
 */
package cn.branonex.coach.ui;

import cn.branonex.common.log.DebugLog;

class VipClick3Runnable implements Runnable {
    final WebActivity.JsObject jsObject;

    VipClick3Runnable(WebActivity.JsObject obj) {
        this.jsObject = obj;
    }

    @Override
    public void run() {
        DebugLog.debug("WebView", "onVipClick3");
        this.jsObject.activity.loadCount = 3;
        this.jsObject.activity.openCamera();
    }
}
