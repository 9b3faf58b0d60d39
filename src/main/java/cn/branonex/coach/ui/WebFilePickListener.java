/*
 * Photo picker callback that passes the picked file path straight to WebActivity.uploadImage. The
 * content Uri is not used and the path is not checked here.
 */
package cn.branonex.coach.ui;

import android.net.Uri;

import cn.branonex.coach.utils.PhotoTaker;

class WebFilePickListener implements PhotoTaker.PickListener {
    final WebActivity activity;

    WebFilePickListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onPick(String filePath, Uri localUri) {
        this.activity.uploadImage(filePath);
    }
}
