package cn.branonex.coach.crop.gesture;

/**
 * Interface definition for a callback to be invoked when a view is dragged by
 * the user.
 */
public interface OnGestureListener {

	public void onDrag(float dx, float dy);

	/**
	 * The velocity arrives in pixels per second, already negated by CupcakeGestureDetector.
	 */
	public void onFling(float startX, float startY, float velocityX, float velocityY);

	public void onScale(float scaleFactor, float focusX, float focusY);

}
