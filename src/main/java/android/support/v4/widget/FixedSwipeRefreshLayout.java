/*
 * Adds no behaviour to SwipeRefreshLayout: it declares only the two-argument constructor that
 * layout inflation calls, and that constructor just forwards.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout as used by the app's layouts; OnRefreshListener is the inherited one.
 */
public class FixedSwipeRefreshLayout extends SwipeRefreshLayout {

    public FixedSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
