/*
 * Handles a QQ user-info reply by merging it into the share's extra params, reporting success to
 * the callback once, then releasing the share manager.
 */
package com.dratetia.share.platform;

import com.dratetia.share.core.ShareManager;

/**
 * <p>
 * Title:
 * <p>
 * Description:qq用户信息监听
 */
class QqUserInfoListener extends QqShare.QqListener {
    final QqShare share;

    QqUserInfoListener(QqShare share) {
        // QqListener is an inner class of QqShare, so its constructor needs this enclosing
        // instance.
        share.super();
        this.share = share;
    }

    @Override
    public void onComplete(Object o) {
        share.extraParams = share.parseJsonToBundle(o, share.extraParams);
        if (share.callback != null) {
            share.callback.onSuccess(share.extraParams);
            // Clearing these means a repeated completion finds no callback and reports nothing.
            share.activity = null;
            share.callback = null;
        }
        // Runs even when no callback was set.
        ShareManager.getInstance().release();
    }
}
