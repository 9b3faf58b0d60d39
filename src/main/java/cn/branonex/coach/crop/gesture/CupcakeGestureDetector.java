/*
 * Turns one pointer's MotionEvents into drag deltas and an end-of-gesture fling for an
 * OnGestureListener. ACTION_DOWN records the start point and obtains a VelocityTracker.
 * ACTION_MOVE reports deltas once movement reaches the touch slop. ACTION_UP converts the tracked
 * velocity into a fling when it is fast enough, and UP or CANCEL recycles the tracker. Subclasses
 * choose which pointer is read by overriding getX/getY, and they share lastX/lastY.
 */
package cn.branonex.coach.crop.gesture;

import android.content.Context;
import android.util.FloatMath;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class CupcakeGestureDetector implements GestureDetector {

	protected OnGestureListener listener;
	private static final String TAG = "CupcakeGestureDetector";
	/**
	 * The point of the last reported drag, not of the last event, so slop movement below the
	 * threshold accumulates until a drag starts.
	 */
	float lastX;
	float lastY;
	final float touchSlop;
	final float minFlingVelocity;
	private VelocityTracker velocityTracker;
	private boolean dragging;

	/**
	 * Hook that subclasses override to read a chosen pointer instead of the event's first one.
	 */
	float getX(MotionEvent e) {
		return e.getX();
	}

	float getY(MotionEvent e) {
		return e.getY();
	}

	public CupcakeGestureDetector(Context context) {
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public void setListener(OnGestureListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			velocityTracker = VelocityTracker.obtain();
			if (null != velocityTracker) {
				velocityTracker.addMovement(ev);
			} else {
				Log.i(TAG, "Velocity tracker is null");
			}

			lastX = getX(ev);
			lastY = getY(ev);
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE: {
			final float x = getX(ev);
			final float y = getY(ev);
			final float dx = x - lastX;
			final float dy = y - lastY;

			if (!dragging) {
			    // Example with a slop of 8: dx=6 and dy=6 give a distance of about 8.49, so
			    // dragging starts and onDrag(6, 6) follows. The flag then stays true until the
			    // next DOWN.
			    dragging = FloatMath.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
			}

			if (dragging) {
				// The listener must be set before any move passes the slop.
				listener.onDrag(dx, dy);
				lastX = x;
				lastY = y;

				if (velocityTracker != null) {
					velocityTracker.addMovement(ev);
				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL: {
			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (dragging) {
				if (velocityTracker != null) {
					lastX = getX(ev);
					lastY = getY(ev);

					// Compute velocity
					velocityTracker.addMovement(ev);
					// 1000 gives velocities in pixels per second, the same unit as the scaled
					// minimum fling velocity.
					velocityTracker.computeCurrentVelocity(1000);

					final float vX = velocityTracker.getXVelocity(), vY = velocityTracker
							.getYVelocity();

					// If the velocity is greater than minVelocity, perform a
					// fling
					if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
						// The UP point is the fling's start, and both velocities are passed
						// negated.
						listener.onFling(lastX, lastY, -vX, -vY);
					}
				}
			}

			// Recycle Velocity Tracker
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			break;
		}
		}

		// Every event is reported as handled.
		return true;
	}

	@Override
	public boolean isScaling() {
		return false;
	}

}
