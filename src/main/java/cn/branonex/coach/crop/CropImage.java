/*
 * Collects the source Uri, output Uri, aspect ratio and maximum size in one Intent through chained
 * setters, then launches the crop screen from an Activity or a support Fragment. The extra names
 * are package-private and shared with CropImageActivity, which reads them back.
 */
package cn.branonex.coach.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts CropImageActivity for one image. The result comes back with request code REQUEST_CROP;
 * getOutputUri reads the cropped file's Uri from it.
 */
public class CropImage {

    public static final int REQUEST_CROP = 6709;
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_MAX_X = "max_x";
    static final String EXTRA_MAX_Y = "max_y";

    private final Intent cropIntent;

    public CropImage(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }

    public CropImage setOutput(Uri output) {
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        return this;
    }

    /**
     * When these extras are left unset or are zero or negative, the crop keeps the full image.
     */
    public CropImage setAspectRatio(int x, int y) {
        cropIntent.putExtra(EXTRA_ASPECT_X, x);
        cropIntent.putExtra(EXTRA_ASPECT_Y, y);
        return this;
    }

    public CropImage setMaxSize(int width, int height) {
        cropIntent.putExtra(EXTRA_MAX_X, width);
        cropIntent.putExtra(EXTRA_MAX_Y, height);
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public void start(Fragment fragment) {
        // The fragment must be attached, because its Activity supplies the Context for the
        // Intent's target class.
        fragment.startActivityForResult(getIntent(fragment.getActivity()), REQUEST_CROP);
    }

    Intent getIntent(Context context) {
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    /**
     * Call this only for RESULT_OK. A cancelled crop sets no result Intent, so result would be
     * null.
     */
    public static Uri getOutputUri(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }
}
