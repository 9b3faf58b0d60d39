/*
 * Adds pinch zoom to the multi-pointer detector. Each event goes first to a platform
 * ScaleGestureDetector, whose ScaleListener receives this detector, and then to the drag and fling
 * logic. isScaling reports whether a pinch is in progress.
 */
package cn.branonex.coach.crop.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public class ScalingGestureDetector extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScalingGestureDetector(Context context) {
        super(context);
        ScaleListener scaleListener = new ScaleListener(this);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }
    
    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }
    
}
