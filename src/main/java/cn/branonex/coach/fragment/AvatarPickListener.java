/*
 * Handles an avatar picked on the second registration page: it previews the local file, stores the
 * url from the pick on the activity through setAvatar, and hides the upload hint.
 */
package cn.branonex.coach.fragment;

import android.net.Uri;
import android.view.View;

import cn.branonex.coach.ui.RegisterActivity;

import java.io.File;

class AvatarPickListener implements RegisterActivity.ImagePickCallback {

    final RegisterAvatarFragment fragment;
    final RegisterActivity activity;

    AvatarPickListener(RegisterAvatarFragment fragment, RegisterActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onImagePicked(File imageFile, String url) {
        fragment.avatarImage.setImageURI(Uri.fromFile(imageFile));
        // RegisterAvatarFragment checks this value with isEmpty before it lets the user go on.
        activity.setAvatar(url);
        fragment.avatarHint.setVisibility(View.GONE);
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }
}
