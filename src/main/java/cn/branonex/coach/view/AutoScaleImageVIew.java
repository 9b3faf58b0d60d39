/*
 * Image view that keeps its picture's proportions: the platform measures the width as usual, and
 * the height is then derived from the drawable's intrinsic width-to-height ratio. Every
 * constructor reads the screen width once.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 等比缩放ImageView，可使用于任何高宽
 *
 */
public class AutoScaleImageVIew extends ImageView {

    int drawableWidth=0;
    int drawableHeight=0;
    int screenWidth = 0;

    public AutoScaleImageVIew(Context context) {
        super(context);
        initScreenWidth(context);
    }

    public AutoScaleImageVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenWidth(context);
    }

    public AutoScaleImageVIew(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScreenWidth(context);
    }

    private void initScreenWidth(Context context) {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Drawable mDrawable = getDrawable();
        // The ratio path runs only when the width spec carries a size and a drawable is set.
        // Otherwise measurement is left entirely to the platform.
        if(width > 0 && mDrawable!=null){
            drawableWidth = mDrawable.getIntrinsicWidth();
            drawableHeight = mDrawable.getIntrinsicHeight();

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);//执行系统默认的View测量操作
            width = getMeasuredWidth(); //获取系统测量完成的宽度
            //根据等比缩放和图片原始尺寸计算等比缩放高度
            float scale = 1.0f * width / drawableWidth;
            // Example: a measured width of 300 with a 150 by 100 drawable gives scale 2.0 and
            // height 200. It is reported as 300 by 201, because one pixel is added after rounding.
            float scaledWidth = width;
            float scaledHeight = scale * drawableHeight;
            //设置通过等比缩放计算好的宽高，给系统
            setMeasuredDimension(Math.round(scaledWidth), Math.round(scaledHeight) + 1);
        }else{
            //否则，进行正常的测量操作
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
