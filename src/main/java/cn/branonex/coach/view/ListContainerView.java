package cn.branonex.coach.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container that a ViewContainerAdapter fills with one child per item.
 */
public class ListContainerView extends LinearLayout {

    public ListContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Called before the adapter rebinds the children in place: stops their running animations
     * and drops the focus inside the container, as selected.
     */
    public void prepareRefresh(boolean clearAnimations, boolean clearFocus) {
        if (clearAnimations) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).clearAnimation();
            }
        }
        if (clearFocus && findFocus() != null) {
            findFocus().clearFocus();
        }
    }
}
