/*
 * Chooses a detector by the running API level. Below Eclair it uses single-pointer dragging, from
 * Eclair up to Froyo it uses multi-pointer tracking, and from Froyo on it adds pinch scaling. The
 * listener is attached before the detector is returned.
 */
package cn.branonex.coach.crop.gesture;

import android.content.Context;
import android.os.Build;

public final class GestureDetectorFactory {

	public static GestureDetector create(Context context,
			OnGestureListener listener) {
		final int version = Build.VERSION.SDK_INT;

		GestureDetector detector;
		if (version < Build.VERSION_CODES.ECLAIR) {
			detector = new CupcakeGestureDetector(context);
		} else if (version < Build.VERSION_CODES.FROYO) {
			detector = new MultiPointerGestureDetector(context);
		} else {
			detector = new ScalingGestureDetector(context);
		}

		detector.setListener(listener);
		return detector;
	}
}
