/*
 * Sends the prepared share Bundle through the Tencent instance, choosing the call by shareType,
 * and does nothing once the share's activity has been cleared.
 */
package com.dratetia.share.platform;

import android.os.Bundle;

import com.dratetia.share.model.ShareContent;

/**
 * <p>
 * Title:
 * <p>
 * Description:qq分享
 */
class QqShareRunnable implements Runnable {
    final QqShare share;
    final Bundle params;
    final ShareContent content;

    QqShareRunnable(QqShare share, Bundle params, ShareContent content) {
        this.share = share;
        this.params = params;
        this.content = content;
    }

    @Override
    public void run() {
        if (share.activity != null) {
            if (share.shareType == 1) {// QQ
                share.tencent.shareToQQ(share.activity, params, share.new QqListener());
            } else if (share.shareType == 32) {// QQ空间
                if (content.shouldShareToQzone()) {
                    share.tencent.shareToQzone(share.activity, params, share.new QqListener());
                } else {
                    share.tencent.publishToQzone(share.activity, params, share.new QqListener());
                }
            }
        }
    }
}
