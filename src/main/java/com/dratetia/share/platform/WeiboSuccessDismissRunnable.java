/*
 * Dismisses the loading dialog once a reply has been handled; it is posted only when loadingDialog
 * is non-null, so dismiss is called directly.
 */
package com.dratetia.share.platform;

/**
 * <p>
 * Title:
 * <p>
 * Description:分享成功执行对话框取消
 */
class WeiboSuccessDismissRunnable implements Runnable {
    final WeiboShareListener listener;

    WeiboSuccessDismissRunnable(WeiboShareListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.loadingDialog.dismiss();
    }
}
