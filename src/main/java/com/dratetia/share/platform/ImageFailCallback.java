package com.dratetia.share.platform;

class ImageFailCallback implements Runnable {
    final WeChatShare owner;

    ImageFailCallback(WeChatShare weChatShare) {
        owner = weChatShare;
    }

    /**
     * Reports 1004 on the main thread, then drops content and activity.
     */
    public void run() {
        owner.content.onFailed(1004);
        owner.content = null;
        owner.activity = null;
    }
}
