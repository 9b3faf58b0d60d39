/*
 * Turns the chosen action-sheet row into an activity launch for the page's file upload. Row 0
 * prepares a temp file and starts the camera writing into it, and row 1 opens a chooser for
 * images. Both rows set WebActivity's pendingUpload flag before launching. The request code lets
 * the activity's result handling tell the source apart and pick which callback style answers.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import cn.branonex.coach.dialog.ActionSheetDialog;
import cn.branonex.coach.utils.StorageUtils;
import cn.branonex.coach.utils.TempFileUtils;
import cn.branonex.coach.utils.ToastUtils;

import java.io.File;

/**
 * Action sheet behind the page's file chooser, offering camera or gallery. multiCallback picks the
 * code of each pair that answers the Uri[] callback; allowMultiple asks for multi-select.
 */
class ImageSourceListener implements ActionSheetDialog.OnItemClickListener {
    final boolean multiCallback;
    final WebActivity activity;
    final boolean allowMultiple;
    final ActionSheetDialog dialog;

    ImageSourceListener(WebActivity webActivity, boolean multiCallback, boolean allowMultiple, ActionSheetDialog actionSheetDialog) {
        this.activity = webActivity;
        this.multiCallback = multiCallback;
        this.allowMultiple = allowMultiple;
        this.dialog = actionSheetDialog;
    }

    @Override
    public void onItemClick(int position) {
        boolean hasStorage = true;
        // Cleared up front, so a gallery pick or a failed camera setup leaves no file from an
        // earlier capture.
        this.activity.cameraFile = null;
        int requestCode;
        Intent contentIntent;
        switch (position) {
            case 0:
                // take a photo with the camera (request code 3 or 4)
                this.activity.pendingUpload = true;
                if (!StorageUtils.hasExternalStorage(true)) {
                    hasStorage = false;
                }
                File saveFile = TempFileUtils.createTempFile(this.activity);
                // Camera capture needs both a created temp file and external storage. If either is
                // missing, the upload callbacks are cleared and a toast is shown instead of
                // launching.
                boolean canSaveImage = saveFile != null ? hasStorage : false;
                if (canSaveImage) {
                    this.activity.cameraFile = saveFile;
                    if (this.multiCallback) {
                        requestCode = WebActivity.REQUEST_CAMERA_MULTI;
                    } else {
                        requestCode = WebActivity.REQUEST_CAMERA;
                    }
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // The output extra makes the camera write the full photo into the temp file,
                    // which cameraFile keeps for the result handling.
                    intent.putExtra("output", Uri.fromFile(saveFile));
                    this.activity.startActivityForResult(intent, requestCode);
                } else {
                    this.activity.clearUploadCallbacks();
                    ToastUtils.showToast("对不起没有找到存储设备");
                }
                break;
            case 1:
                // pick an image from the gallery (request code 1 or 2)
                this.activity.pendingUpload = true;
                if (this.multiCallback) {
                    requestCode = WebActivity.REQUEST_GALLERY_MULTI;
                } else {
                    requestCode = WebActivity.REQUEST_GALLERY;
                }
                contentIntent = new Intent("android.intent.action.GET_CONTENT");
                contentIntent.addCategory("android.intent.category.OPENABLE");
                contentIntent.setType("image/*");
                // Multi-select is requested only when allowMultiple is set and the device runs API
                // 18 (Jelly Bean MR2) or newer, where the ALLOW_MULTIPLE extra exists.
                if (this.allowMultiple && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    contentIntent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
                }
                this.activity.startActivityForResult(Intent.createChooser(contentIntent, "文件选择"), requestCode);
                break;
        }
        // The sheet is dismissed after any row, including positions other than 0 or 1, which
        // launch nothing.
        this.dialog.dismiss();
    }
}
