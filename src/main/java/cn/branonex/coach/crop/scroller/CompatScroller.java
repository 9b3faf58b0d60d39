/*
 * Adapts android.widget.Scroller to the ScrollerBase calls by forwarding each one unchanged.
 */
package cn.branonex.coach.crop.scroller;

import android.content.Context;
import android.widget.Scroller;

public class CompatScroller extends ScrollerBase {

	private Scroller scroller;

	public CompatScroller(Context context) {
		scroller = new Scroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		// Scroller.fling takes no overscroll range, so overX and overY are dropped here.
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean isFinished() {
		return scroller.isFinished();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}
}
