/*
 * Builds one equal-width TextView tab per page title of a ViewPager's adapter in a horizontal row,
 * and keeps the tabs' style and an underline in step with the selected page. setViewPager must be
 * called first: it stores the pager, registers a page-change listener and builds the tabs through
 * notifyDataSetChanged. currentPosition is the shared state. Page selection and rebuilds set it,
 * updateTabStyles restyles every tab from it, and onDraw underlines the tab at that index. The
 * style setters only store a value and restyle the tabs that exist, so they work before or after
 * the tabs are built.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.branonex.coach.R;

/**
 * Row of tabs showing the pager's page titles. A tap selects the page; the current page's tab is
 * drawn in the active size and colour and underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int activeColor;
    private ViewPager pager;
    private int currentPosition;
    private int textSize;
    private int activeTextSize;
    private Typeface typeface;
    private int typefaceStyle = Typeface.NORMAL;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab row as wide as the strip, so the weight-1 tabs split the visible width
        // between them.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and the underline is drawn there, so drawing has to
        // be turned on.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both sizes start at 14sp converted to pixels, because updateTabStyles applies them with
        // COMPLEX_UNIT_PX.
        textSize = activeTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        // 2dp rounded to the nearest pixel: at density 1.5 this is (int) (3.0 + 0.5) = 3.
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density + 0.5f);
        activeColor = getResources().getColor(R.color.primary);
        indicatorPaint.setColor(activeColor);
    }

    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setActiveTextSize(int textSizePx) {
        this.activeTextSize = textSizePx;
        updateTabStyles();
    }

    public void setTypeface(Typeface typeface, int style) {
        this.typeface = typeface;
        this.typefaceStyle = style;
        updateTabStyles();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // notifyDataSetChanged reads the adapter right away and could not build tabs without one.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centres the tab in the strip. For a 1080px strip and a 270px tab whose left
                    // edge is at 540, it scrolls to 540 - (1080 - 270) / 2 = 135.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
                // Redraws so that onDraw moves the underline to the new position.
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Rebuilds every tab from scratch and reuses none of them, so call it again whenever the
        // adapter's count or titles change.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // A final copy of the loop index, for the click listener to capture.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // A width of 0 with weight 1 gives every tab an equal share of the row.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The rebuilt tabs know nothing of the current page, so the selection is read back from
        // the pager before styling.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean active = i == currentPosition;
            // Sizes are stored in pixels, hence COMPLEX_UNIT_PX. Only the tab at currentPosition
            // gets the active size and colour.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, active ? activeTextSize : textSize);
            tab.setTypeface(typeface, typefaceStyle);
            tab.setTextColor(active ? activeColor : 0xFF666666);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null for an index out of range, for example before any tabs exist,
        // and then no underline is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            // The underline spans the tab's left to right edge and fills the bottom
            // indicatorHeight pixels of the strip.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
