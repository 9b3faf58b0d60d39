/*
 * Backs ScrollerBase with an OverScroller, forwarding each call. fling passes the overscroll
 * distances through, so content may run past its bounds and spring back.
 */
package cn.branonex.coach.crop.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerbreadScroller extends ScrollerBase {

	private boolean pendingFinish = false;

	/**
	 * Protected so a subclass can replace computeScrollOffset while driving the same OverScroller.
	 */
	protected OverScroller scroller;

	public GingerbreadScroller(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public boolean computeScrollOffset() {
		// First we need to finish the pending scroll.
		if (pendingFinish) {
			scroller.computeScrollOffset();
			pendingFinish = false;
		}
		return scroller.computeScrollOffset();
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY,
				maxY, overX, overY);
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
