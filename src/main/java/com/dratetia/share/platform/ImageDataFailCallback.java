package com.dratetia.share.platform;

class ImageDataFailCallback implements Runnable {
    final WeChatShare owner;

    ImageDataFailCallback(WeChatShare weChatShare) {
        this.owner = weChatShare;
    }

    /**
     * Reports 1004 on the main thread, then drops shareListener and activity.
     */
    public void run() {
        this.owner.shareListener.onFailed(1004);
        this.owner.shareListener = null;
        this.owner.activity = null;
    }
}
