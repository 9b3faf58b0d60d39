package com.dratetia.share.platform;

import com.dratetia.share.core.ShareManager;

class NotInstalledCallback implements Runnable {
    final WeChatShare owner;

    NotInstalledCallback(WeChatShare share) {
        owner = share;
    }

    /**
     * The listener is checked here since it may be cleared before this runs. ShareManager is cleared
     * either way.
     */
    public void run() {
        if (owner.shareListener != null) {
            owner.shareListener.onFailed(1005);
            owner.shareListener = null;
            owner.activity = null;
        }
        ShareManager.getInstance().release();
    }
}
