/*
 * Supplies child views to a ListContainerView. refresh rebuilds the container's children so their
 * count matches getCount, reusing or replacing each child in place.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.view.View;

import cn.branonex.coach.view.ListContainerView;

public abstract class ViewContainerAdapter {
    public ViewContainerAdapter(Context context) {
        this.context = context;
    }

    public abstract View getChildView(int position, View convertView);

    public abstract Object getItem(int position);

    public abstract int getCount();

    protected Context context;

    public void setContainer(ListContainerView container) {
        this.container = container;
    }

    protected ListContainerView container;


    /**
     * Does nothing until setContainer has been called.
     */
    public void refresh() {
        if (container != null) {
            container.prepareRefresh(true, true);
            for (int i = 0; i < getCount(); i++) {
                // getChildAt gives null past the last child, so getChildView then has no view to
                // reuse.
                View view = container.getChildAt(i);
                View newView = getChildView(i, view);
                if (newView != view) {
                    newView.setVisibility(View.VISIBLE);
                    if (container.getChildCount() > i) {
                        container.removeViewAt(i);
                    }
                    container.addView(newView, i);
                }
            }
            // Drops children beyond the count: five children with a count of three removes the two
            // at indexes 3 and 4.
            if (container.getChildCount() > getCount()) {
                container.removeViews(getCount(), container.getChildCount() - getCount());
            }
            container.requestLayout();
            container.invalidate();
        }

    }
}
