/*
 * Relays each usable pinch step to the owning detector's listener as a scale factor with its focus
 * point.
 */
package cn.branonex.coach.crop.gesture;

import android.view.ScaleGestureDetector;

/** Passes pinch steps on to the detector's gesture listener. */
class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
	final ScalingGestureDetector detector;

	ScaleListener(ScalingGestureDetector detector) {
		this.detector = detector;
	}

	@Override
	public boolean onScale(ScaleGestureDetector scaleDetector) {
		float factor = scaleDetector.getScaleFactor();
		if (Float.isNaN(factor) || Float.isInfinite(factor)) {
			// Returning false leaves the step unconsumed, so ScaleGestureDetector keeps measuring
			// from the last accepted span.
			return false;
		}
		// detector.listener must be set before the first pinch.
		detector.listener.onScale(factor, scaleDetector.getFocusX(), scaleDetector.getFocusY());
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector scaleDetector) {
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector scaleDetector) {
	}
}
