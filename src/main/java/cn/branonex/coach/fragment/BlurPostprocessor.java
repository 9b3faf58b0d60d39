/*
 * Runs as a Fresco postprocessor on the decoded avatar bitmap and changes that bitmap in place.
 */
package cn.branonex.coach.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs the avatar for the Mine header background: the bitmap is shrunk to 1/16 and drawn back
 * over itself with bitmap filtering, replacing its pixels in place.
 */
class BlurPostprocessor extends BasePostprocessor {

	final MineFragment fragment;

	BlurPostprocessor(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public String getName() {
		return "BlurPostprocessor";
	}

	@Override
	public void process(Bitmap bitmap) {
		int w = bitmap.getWidth(), h = bitmap.getHeight();
		// Example: a 320x240 bitmap shrinks to 20x15 and is stretched back. max(1, ...) keeps a
		// side under 16 pixels at one pixel rather than zero.
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, w / 16), Math.max(1, h / 16), true);
		new Canvas(bitmap).drawBitmap(small, null, new Rect(0, 0, w, h), new Paint(Paint.FILTER_BITMAP_FLAG));
		small.recycle();
	}
}
