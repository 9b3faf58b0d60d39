package com.dratetia.share.platform;

class WebpageFailCallback implements Runnable {
    final WeChatShare owner;

    WebpageFailCallback(WeChatShare weChatShare) {
        this.owner = weChatShare;
    }

    /**
     * Reports 1004 on the main thread, then drops content and activity.
     */
    public void run() {
        this.owner.content.onFailed(1004);
        this.owner.content = null;
        this.owner.activity = null;
    }
}
