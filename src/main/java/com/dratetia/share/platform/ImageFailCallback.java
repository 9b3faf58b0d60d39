package com.dratetia.share.platform;

class ImageFailCallback implements Runnable {
    final WeChatShare owner;

    ImageFailCallback(WeChatShare weChatShare) {
        owner = weChatShare;
    }

    /**
     * Reports 1004 on the main thread, then drops shareListener and activity.
     */
    public void run() {
        owner.shareListener.onFailed(1004);
        owner.shareListener = null;
        owner.activity = null;
    }
}
