package cn.branonex.coach.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.branonex.coach.utils.PhotoTaker;

import java.io.File;

class CertifyPhotoPickListener implements PhotoTaker.PickListener {
    final CertifyActivity activity;

    CertifyPhotoPickListener(CertifyActivity certifyActivity) {
        this.activity = certifyActivity;
    }

    @Override
    public void onPick(String filePath, Uri localUri) {
        // Empty paths and missing files are ignored. Otherwise the photo is shown, its mask hidden,
        // and the upload started.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null && file.exists()) {
                this.activity.certifyPhoto.setImageURI(Uri.fromFile(file));
                this.activity.certifyPhotoMask.setVisibility(View.GONE);
                this.activity.uploadPhoto(file);
            }
        }
    }
}
