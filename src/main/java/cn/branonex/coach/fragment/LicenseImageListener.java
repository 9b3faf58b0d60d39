/*
 * Handles a coach license image picked on the third registration page: it previews the uploaded
 * image, keeps its url for submitCoachInfo, and hides the hint.
 */
package cn.branonex.coach.fragment;

import android.view.View;

import cn.branonex.coach.ui.RegisterActivity;

import com.facebook.common.util.UriUtil;

import java.io.File;

class LicenseImageListener implements RegisterActivity.ImagePickCallback {

    final RegisterCoachFragment fragment;

    LicenseImageListener(RegisterCoachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImagePicked(File imageFile, String url) {
        // Unlike the avatar, the preview is loaded from the uploaded name joined to a fixed
        // prefix, not from the local file.
        fragment.licenseImage.setImageURI(UriUtil.parseUriOrNull("http://picture.example/" + url));
        fragment.licenseUrl = url;
        fragment.licenseHint.setVisibility(View.GONE);
    }

    @Override
    public int getMaxWidth() {
        return 960;
    }

    @Override
    public int getMaxHeight() {
        return 600;
    }
}
