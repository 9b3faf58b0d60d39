/*
 * Masks the action and shifts it down, so a pointer-down for the second finger yields index 1.
 */
package cn.branonex.coach.crop;

import android.view.MotionEvent;

/** Pointer index carried in a pointer-up or pointer-down action. */
public class PointerCompat {
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
