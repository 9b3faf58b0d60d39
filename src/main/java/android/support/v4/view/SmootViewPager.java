package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager used by the search screen's tab strip.
 */
public class SmootViewPager extends ViewPager {

    public SmootViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
