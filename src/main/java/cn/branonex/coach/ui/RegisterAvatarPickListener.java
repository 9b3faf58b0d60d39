/*
 * Takes the cropped photo path from PhotoTaker and queues an upload of that file through CoachApi,
 * with AvatarUploadListener as the reply handler. It then shows RegisterActivity's loading dialog,
 * which that handler dismisses.
 */
package cn.branonex.coach.ui;

import android.net.Uri;

import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.dialog.LoadingDialog;
import cn.branonex.coach.utils.PhotoTaker;
import cn.branonex.coach.utils.ToastUtils;

import java.io.File;

class RegisterAvatarPickListener implements PhotoTaker.CropListener {
    final RegisterActivity activity;

    RegisterAvatarPickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onCrop(String path, Uri uri) {
        try {
            File file = new File(path);
            CoachApi.addRequest(CoachApi.uploadFile(file, "temp", 1, new AvatarUploadListener(this, file)), "submit avatar");
            // The dialog is created once and reused for later picks.
            if (this.activity.loadingDialog == null) {
                this.activity.loadingDialog = new LoadingDialog(this.activity);
            }
            this.activity.loadingDialog.show();
        } catch (Exception e) {
            ToastUtils.showToast("上传失败");
        }
        // Returns true whether or not the upload could be queued.
        return true;
    }
}
