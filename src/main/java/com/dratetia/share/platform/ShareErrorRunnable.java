/*
 * Reports error 1013 to the share's callback, nulls the callback and activity so only this report
 * is delivered, and releases ShareManager in every case.
 */
package com.dratetia.share.platform;

import com.dratetia.share.core.ShareManager;

/**
 * <p>
 * Title:
 * <p>
 * Description:以错误码 1013 结束分享
 */
class ShareErrorRunnable implements Runnable {
    final QqShare share;

    ShareErrorRunnable(QqShare share) {
        this.share = share;
    }

    @Override
    public void run() {
        if (share.callback != null) {
            share.callback.onError(1013);
            share.activity = null;
            share.callback = null;
        }
        ShareManager.getInstance().release();
    }
}
