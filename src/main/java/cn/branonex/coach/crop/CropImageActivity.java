/*
 * Runs without a layout: onCreate crops, writes and finishes in one pass. crop first decodes only
 * the bounds, then fits the largest centred rectangle of the aspect ratio. It picks a power-of-two
 * sample that keeps the rectangle at least the maximum size, and finally cuts and scales the
 * sampled bitmap.
 */
package cn.branonex.coach.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the image given as data to the centre part of the requested aspect ratio, scales it down to
 * the maximum size and writes it as JPEG to EXTRA_OUTPUT. Returns RESULT_OK with EXTRA_OUTPUT, or
 * RESULT_CANCELED when the image cannot be read or written.
 */
public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try {
            // Missing extras default to 0, which turns off both the aspect crop and the size
            // limit.
            Bitmap cropped = crop(intent.getData(), intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0), intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0),
                    intent.getIntExtra(CropImage.EXTRA_MAX_X, 0), intent.getIntExtra(CropImage.EXTRA_MAX_Y, 0));
            OutputStream out = getContentResolver().openOutputStream(output);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                // The stream is closed and the bitmap recycled even when compress throws; that
                // exception then reaches the catch below.
                out.close();
                cropped.recycle();
            }
            setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Bitmap crop(Uri source, int aspectX, int aspectY, int maxX, int maxY) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight without allocating pixels. The stream is
        // reopened for the real decode.
        decode(source, bounds);
        int width = bounds.outWidth;
        int height = bounds.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("not an image: " + source);
        }
        Rect rect = new Rect(0, 0, width, height);
        if (aspectX > 0 && aspectY > 0) {
            // The products are long so large sizes cannot overflow int. Example: 4000x3000 at 1:1
            // gives 4000 > 3000, so w = 3000 and the rect spans x 500 to 3500 at full height.
            if ((long) width * aspectY > (long) height * aspectX) {
                int w = (int) ((long) height * aspectX / aspectY);
                rect.set((width - w) / 2, 0, (width - w) / 2 + w, height);
            } else {
                int h = (int) ((long) width * aspectY / aspectX);
                rect.set(0, (height - h) / 2, width, (height - h) / 2 + h);
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample while halving again would still leave both sides at least the
        // maximum. Continuing with max 600x600: 3000/2 and 3000/4 pass, but 3000/8 = 375 fails, so
        // the sample is 4.
        while (maxX > 0 && maxY > 0 && rect.width() / (options.inSampleSize * 2) >= maxX && rect.height() / (options.inSampleSize * 2) >= maxY) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = decode(source, options);
        int s = options.inSampleSize;
        // The rect is divided by the sample size, and the min clamps keep the region inside the
        // decoded bitmap. With sample 4 the region starts at x 125 and is 750x750.
        Bitmap part = Bitmap.createBitmap(sampled, rect.left / s, rect.top / s,
                Math.min(rect.width() / s, sampled.getWidth() - rect.left / s), Math.min(rect.height() / s, sampled.getHeight() - rect.top / s));
        // Never scales up. In the example, 750x750 gives a scale of 0.8 and a 600x600 result.
        float scale = maxX > 0 && maxY > 0 ? Math.min(1f, Math.min((float) maxX / part.getWidth(), (float) maxY / part.getHeight())) : 1f;
        if (scale < 1f) {
            part = Bitmap.createScaledBitmap(part, Math.max(1, Math.round(part.getWidth() * scale)), Math.max(1, Math.round(part.getHeight() * scale)), true);
        }
        return part;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws Exception {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
