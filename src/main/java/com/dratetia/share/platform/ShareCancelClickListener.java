/*
 * Cancel button handler: reports onCancel to ShareManager's callback when one is set, releases the
 * manager, dismisses any loading dialog and finishes the activity.
 */
package com.dratetia.share.platform;

import android.view.View;

import com.dratetia.share.core.ShareManager;

/**
 * <p>
 * Title:
 * <p>
 * Description:分享取消监听类
 */
class ShareCancelClickListener implements View.OnClickListener {
    final WeiboShareActivity activity;

    ShareCancelClickListener(WeiboShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ShareManager.getInstance().getCallback() != null) {
            ShareManager.getInstance().getCallback().onCancel();
        }
        ShareManager.getInstance().release();
        // The dialog is dismissed before finish so it is not left attached to a window that is
        // going away.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.finish();
    }
}
