/*
 * Extends the single-pointer detector to follow one tracked pointer among several. Each event
 * first updates activePointerId and activePointerIndex, then the base drag and fling logic runs,
 * reading that pointer through the overridden getX/getY. When the tracked pointer lifts, another
 * pointer takes over and lastX/lastY move to it, so the next delta does not jump.
 */
package cn.branonex.coach.crop.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
public class MultiPointerGestureDetector extends CupcakeGestureDetector {

	private static final int INVALID_POINTER_ID = -1;

	private int activePointerId = INVALID_POINTER_ID;
	private int activePointerIndex = 0;

	public MultiPointerGestureDetector(Context context) {
		super(context);
	}

	@Override
	float getX(MotionEvent e) {
		try {
			return e.getX(activePointerIndex);
		} catch (Exception e1) {
			return e.getX();
		}

	}

	@Override
	float getY(MotionEvent e) {
		try {
			return e.getY(activePointerIndex);
		} catch (Exception e1) {
			return e.getY();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:{
			activePointerId = event.getPointerId(0);
			break;
		}
		case MotionEvent.ACTION_CANCEL:

		case MotionEvent.ACTION_UP:
			activePointerId = INVALID_POINTER_ID;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			final int pointerIndex = cn.branonex.coach.crop.PointerCompat
					.getPointerIndex(action);
			final int pointerId = event.getPointerId(pointerIndex);
			if (pointerId == activePointerId) {
				// This was our active pointer going up. Choose a new
				// active pointer and adjust accordingly.
				final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
				activePointerId = event.getPointerId(newPointerIndex);
				lastX = event.getX(newPointerIndex);
				lastY = event.getY(newPointerIndex);
			}
			break;
		}

		// Falls back to pointer id 0 when nothing is tracked, as after UP or CANCEL.
		activePointerIndex = event
				.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId
						: 0);
		
		return super.onTouchEvent(event);
	}
}
