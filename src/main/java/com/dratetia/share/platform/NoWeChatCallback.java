package com.dratetia.share.platform;

class NoWeChatCallback implements Runnable {
    final WeChatShare owner;

    NoWeChatCallback(WeChatShare weChatShare) {
        this.owner = weChatShare;
    }

    /**
     * Reports 1001 on the main thread, then drops shareListener and activity.
     */
    public void run() {
        this.owner.shareListener.onFailed(1001);
        this.owner.shareListener = null;
        this.owner.activity = null;
    }
}
