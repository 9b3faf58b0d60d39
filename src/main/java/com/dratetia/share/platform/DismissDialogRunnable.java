/*
 * Dismisses the activity's loading dialog when one exists; as a Runnable it can be posted so the
 * dismissal runs on a handler's thread.
 */
package com.dratetia.share.platform;

/**
 * <p>
 * Title:
 * <p>
 * Description:取消加载对话框类
 */
class DismissDialogRunnable implements Runnable {
    final WeiboShareActivity activity;

    DismissDialogRunnable(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if ((activity.loadingDialog != null)) {
            activity.loadingDialog.dismiss();
        }
    }
}
