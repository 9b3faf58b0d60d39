/*
 * Runs on the main thread after the token step: merges the user-info reply into the bundle that
 * already holds the token fields, passes it to onSuccess and releases ShareManager, with or
 * without a callback.
 */
package com.dratetia.share.platform;

import com.dratetia.share.core.ShareManager;

class WeChatUserInfoRunnable implements Runnable {
    final WeChatTokenRunnable task;

    WeChatUserInfoRunnable(WeChatTokenRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.userInfoBundle = task.activity.jsonToBundle(task.activity.userInfoResponse, task.activity.userInfoBundle);
        if (ShareManager.getInstance().getCallback() != null) {
            ShareManager.getInstance().getCallback().onSuccess(task.activity.userInfoBundle);
        }
        ShareManager.getInstance().release();
    }
}
