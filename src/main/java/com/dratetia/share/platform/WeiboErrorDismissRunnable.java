/*
 * Dismisses the loading dialog after a failed request; WeiboShareListener posts it only when the
 * dialog is set, so no null check is made here.
 */
package com.dratetia.share.platform;

/**
 * <p>
 * Title:
 * <p>
 * Description:分享错误执行对话框取消
 */
class WeiboErrorDismissRunnable implements Runnable {
    final WeiboShareListener listener;

    WeiboErrorDismissRunnable(WeiboShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadingDialog.dismiss();
    }
}
