/*
 * Draws, after the list's own rows, a copy of the header row that owns the first visible position,
 * pinned at the top of the padded area, with an optional fading shadow under it. On each
 * dispatchDraw it walks back from the first visible adapter position to the nearest header and
 * asks the adapter for that row's view. It then measures and lays the view out by hand and shifts
 * it up as the next header row reaches it. Any adapter that does not implement PinnedHeaderAdapter
 * gets no pinned row.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the section at the top pinned while it scrolls; the next
 * section's header pushes it up. The adapter tells header rows by implementing PinnedHeaderAdapter.
 */
public class PinnedHeaderListView extends ListView {

    public interface PinnedHeaderAdapter {
        /**
         * Positions are adapter positions, which do not count the list's header views.
         */
        boolean isHeaderPosition(int position);
    }

    /**
     * Passed back as the convertView on every draw, so the adapter can rebind one view instead of
     * inflating a new one each frame.
     */
    private View pinnedView;
    private boolean shadowVisible = true;
    private final GradientDrawable shadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x50000000, 0x00000000});
    private final int shadowHeight;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 8dp of shadow, rounded to whole pixels.
        shadowHeight = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setShadowVisible(boolean visible) {
        shadowVisible = visible;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ListAdapter adapter = getAdapter();
        if (!(adapter instanceof PinnedHeaderAdapter) || getChildCount() == 0) {
            return;
        }
        PinnedHeaderAdapter pinned = (PinnedHeaderAdapter) adapter;
        // Turns the list position into an adapter position by subtracting the list's header views.
        // The result is negative while one of those views is still at the top.
        int first = getFirstVisiblePosition() - getHeaderViewsCount();
        int count = adapter.getCount();
        // Clamped to the last item so the backward search never asks beyond the adapter.
        int headerPos = Math.min(first, count - 1);
        while (headerPos >= 0 && !pinned.isHeaderPosition(headerPos)) {
            headerPos--;
        }
        // No header at or above the first row, for example while list header views are on screen,
        // means nothing is pinned.
        if (headerPos < 0) {
            return;
        }
        pinnedView = adapter.getView(headerPos, pinnedView, this);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        ViewGroup.LayoutParams lp = pinnedView.getLayoutParams();
        // A fixed height in the row's layout params is honoured. Otherwise the row is measured at
        // its natural height.
        int heightSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        pinnedView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int height = pinnedView.getMeasuredHeight();
        // Laid out at the origin. The canvas translation below moves it into the padded area.
        pinnedView.layout(0, 0, width, height);

        // The next header row coming up pushes the pinned one out of the way.
        int offset = 0;
        for (int i = 1; i < getChildCount(); i++) {
            int position = first + i;
            if (position >= 0 && position < count && pinned.isHeaderPosition(position)) {
                // Example: with a pinned height of 40 and the next header's top at 25, offset is
                // -15, so the pinned row is drawn 15px higher and ends just where that header
                // begins.
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < height) {
                    offset = top - height;
                }
                break;
            }
        }
        int save = canvas.save();
        // Clips to the area inside the padding, so a row pushed upward never draws over the top
        // padding.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getHeight());
        canvas.translate(getPaddingLeft(), getPaddingTop() + offset);
        pinnedView.draw(canvas);
        if (shadowVisible) {
            // The shadow is drawn on the same translated canvas, so it moves up with the pushed
            // row.
            shadow.setBounds(0, height, width, height + shadowHeight);
            shadow.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
