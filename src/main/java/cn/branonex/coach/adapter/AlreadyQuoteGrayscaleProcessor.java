/*
 * Fresco postprocessor that turns a decoded image gray in place by redrawing the bitmap onto
 * itself through a zero-saturation color matrix.
 */
package cn.branonex.coach.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.imagepipeline.request.BasePostprocessor;

class AlreadyQuoteGrayscaleProcessor extends BasePostprocessor {

    final AlreadyQuoteAdapter adapter;

    AlreadyQuoteGrayscaleProcessor(AlreadyQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public String getName() {
        // This is a fixed name that the waiting-list processor also returns.
        return "Postprocessor";
    }

    @Override
    public void process(Bitmap bitmap) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);//饱和度 0 为灰色
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The canvas is backed by the same bitmap, so each pixel is overwritten by its filtered,
        // colorless version.
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
