package com.dratetia.share.platform;

import com.dratetia.share.core.ShareManager;

class NotInstalledCallback implements Runnable {
    final WeChatShare owner;

    NotInstalledCallback(WeChatShare share) {
        owner = share;
    }

    /**
     * Content is checked here since it may be cleared before this runs. ShareManager is cleared
     * either way.
     */
    public void run() {
        if (owner.content != null) {
            owner.content.onFailed(1005);
            owner.content = null;
            owner.activity = null;
        }
        ShareManager.getInstance().clear();
    }
}
