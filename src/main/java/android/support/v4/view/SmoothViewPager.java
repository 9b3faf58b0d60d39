/*
 * A ViewPager subclass with no overrides; its XML-inflation constructor only forwards to
 * ViewPager.
 */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ViewPager used by the search screen's tab strip.
 */
public class SmoothViewPager extends ViewPager {

    public SmoothViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
