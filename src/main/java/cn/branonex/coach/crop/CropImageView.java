/*
 * Keeps a crop box centered in this zoomable view and stops the image from shrinking below the
 * size that covers it. Before every draw, the box is recomputed from the view size and
 * aspectX:aspectY. Its top-left corner is stored for the limit getters, and the minimum scale is
 * set from computeScale. refreshScale runs after layout and after a new bitmap, and also snaps the
 * current scale, but only once a box exists.
 */
package cn.branonex.coach.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewTreeObserver;

/**
 * Desc 图片裁剪 view  <br/>
 */
public class CropImageView extends ZoomImageView implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Pixel floor for the box's longer side, applied after the 4/5 rule.
     */
    private final int MIN_CROP_SIZE = 500; // 最小裁剪宽度

    private int cropWidth;
    private int cropHeight;

    /**
     * Box width:height; zero in either term makes the box square.
     */
    public int aspectX = 1;
    public int aspectY = 2;

    public Context viewContext;

    private int limitTop;
    private int limitLeft;

    public CropImageView(Context context) {
        super(context);
        registerPreDrawListener();
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerPreDrawListener();
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerPreDrawListener();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        refreshScale();
    }

    private void registerPreDrawListener() {
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    public void refreshScale() {
        // A zero box size means no pre-draw has run yet, so there is nothing to fit to.
        if (cropWidth == 0 || cropHeight == 0) {
            return;
        }

        float minScale = computeScale();
        setScale(minScale);
    }

    @Override
    public int getLimitTop() {
        return limitTop;
    }

    @Override
    public int getLimitLeft() {
        return limitLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * Example: a 1080x1920 view gives a shorter side of 1080, times 4/5 = 864, which is above 500.
     * With 1:2 the height branch sets cHeight 864 and cWidth 432, so left = 324 and top = 528.
     */
    private void computeCropRect() {
        int vWidth = getWidth();
        int vHeight = getHeight();

        Rect cropping = new Rect(0, 0, vWidth, vHeight);

        int cropSize = Math.min(vWidth, vHeight) * 4 / 5;
        cropSize = Math.max(cropSize, MIN_CROP_SIZE);

        int cWidth;
        int cHeight;
        if (aspectX != 0 && aspectY != 0) {
            // The larger ratio term decides which side gets cropSize; the other side is scaled
            // down by integer division.
            if (aspectX > aspectY) {
                cWidth = cropSize;
                cHeight = cWidth * aspectY / aspectX;
            } else {
                cHeight = cropSize;
                cWidth = cHeight * aspectX / aspectY;
            }
        } else {
            cWidth = cropSize;
            cHeight = cropSize;
        }

        int left = (vWidth - cWidth) / 2;
        int top = (vHeight - cHeight) / 2;

        this.limitTop = top;
        this.limitLeft = left;
        this.cropWidth = cWidth;
        this.cropHeight = cHeight;

        RectF rectF = new RectF(left, top, cWidth + left, cHeight + top);

        // Reads the fields just assigned, so those stores must come first.
        setMinimumScale(computeScale());
    }

    @Override
    public boolean onPreDraw() {
        computeCropRect();
        return true;
    }

    /**
     * 设置画面的图片
     *
     * @param bitmap
     */
    public void setImageBitmap(CropBitmap bitmap) {
        super.setImageBitmap(bitmap.getBitmap());
        refreshScale();
    }

    /**
     * Takes the larger of the width and height ratios so the bitmap covers the box on both axes,
     * with each ratio capped at 3. Example: a 432x864 box and a 2000x1000 bitmap give 0.216 and
     * 0.864, so 0.864. A 100x100 bitmap gives 4.32 and 8.64, both capped, so 3. Returns 1 while
     * the inherited cropBitmap holds no bitmap or no box exists.
     */
    public float computeScale() {
        float minScale = 1;
        final float limit = 3.0f;

        if (cropBitmap.getBitmap() == null || cropWidth == 0 || cropHeight == 0) {
            return minScale;
        }

        float drawableWidth = cropBitmap.getWidth();
        float drawableHeight = cropBitmap.getHeight();

        float wScale = Math.min(cropWidth / drawableWidth, limit);
        float hScale = Math.min(cropHeight / drawableHeight, limit);

        minScale = Math.max(wScale, hScale);

        Log.v("scale", ""+minScale);
        return minScale;
    }

    /**
     * Maps the drawable's intrinsic bounds through the current draw matrix into view coordinates.
     * Only exactly 90 or 270 swaps width and height first; -90 or 450 keep the unrotated size.
     * Returns null without a drawable.
     */
    public RectF getRotatedRect(float rotation) {
        RectF deltaRect = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            if (rotation == 90 || rotation == 270) {
                deltaRect.set(0, 0, drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth());
            } else {
                deltaRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            attacher.getDrawMatrix().mapRect(deltaRect);
        } else {
            deltaRect = null;
        }

        return deltaRect;
    }
}
