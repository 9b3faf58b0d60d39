/*
 * Clears WebActivity's upload callbacks when the chooser dialog closes while pendingUpload is
 * false. A camera or gallery choice sets that flag first, so its callbacks survive the dismiss.
 */
package cn.branonex.coach.ui;

import android.content.DialogInterface;

class FileChooserDismissListener implements DialogInterface.OnDismissListener {
    final WebActivity activity;

    FileChooserDismissListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!this.activity.pendingUpload) {
            this.activity.clearUploadCallbacks();
        }
    }
}
