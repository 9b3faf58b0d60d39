/*
 * Uses the parent's OverScroller but advances it directly in computeScrollOffset, skipping the
 * parent's pendingFinish step.
 */
package cn.branonex.coach.crop.scroller;

import android.annotation.TargetApi;
import android.content.Context;

@TargetApi(14)
public class IceCreamSandwichScroller extends GingerbreadScroller {

	public IceCreamSandwichScroller(Context context) {
		super(context);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}
}
