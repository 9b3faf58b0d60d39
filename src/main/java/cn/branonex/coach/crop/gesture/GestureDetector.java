/*
 * Accepts touch events, reports whether a pinch is in progress, and takes the listener that
 * receives gestures.
 */
package cn.branonex.coach.crop.gesture;

import android.view.MotionEvent;

/**
 * Common interface for the gesture detectors chosen by GestureDetectorFactory.
 */
public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setListener(OnGestureListener listener);
}
