/*
 * Adds an index bar along the right edge of the pinned-header list, with one equal-height cell per
 * section of a SectionIndexer adapter, plus a centred preview box of the touched section.
 * setFastScrollEnabled and isFastScrollEnabled are taken over to switch only this bar, so the
 * platform scroller never turns on through them. A press inside the bar is intercepted and sets
 * indexing. From then on each move maps the finger's y to a cell and reports any change to the
 * listener, and up or cancel ends it. The list does not scroll itself here; moving it is left to
 * the listener.
 */
package cn.branonex.coach.view.indexable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;

import cn.branonex.coach.view.PinnedHeaderListView;

/**
 * Pinned-section list with an index bar of the adapter's sections (A-Z) along the right edge.
 * The bar replaces the platform fast scroller: setFastScrollEnabled(true) shows it. Touches on
 * it are reported to the OnIndexTouchListener, which moves the list.
 */
public class IndexablePinnedSectionListView extends PinnedHeaderListView {

    public interface OnIndexTouchListener {
        /** The index bar was pressed (true) or released (false). */
        void onIndexTouchChanged(boolean touching);

        /** The finger is on letter number index of count letters. */
        void onIndexLetterTouched(String letter, int index, int count);
    }

    private OnIndexTouchListener indexTouchListener;
    private boolean indexEnabled;
    private boolean indexing;
    /**
     * -1 means no cell is chosen. It is reset on every press so the first cell touched is always
     * reported.
     */
    private int currentIndex = -1;
    private final float density;
    private final Paint indexPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexablePinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        indexPaint.setColor(0xFF666666);
        indexPaint.setTextAlign(Paint.Align.CENTER);
        // 11sp in pixels through scaledDensity, so the letters follow the user's font scale.
        indexPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        previewPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnIndexTouchListener(OnIndexTouchListener listener) {
        this.indexTouchListener = listener;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        indexEnabled = enabled;
        invalidate();
    }

    @Override
    public boolean isFastScrollEnabled() {
        return indexEnabled;
    }

    /**
     * Never returns null. An adapter without SectionIndexer, or with null sections, gives an empty
     * array, and that hides the bar.
     */
    private Object[] getIndexSections() {
        ListAdapter adapter = getAdapter();
        Object[] sections = adapter instanceof SectionIndexer ? ((SectionIndexer) adapter).getSections() : null;
        return sections == null ? new Object[0] : sections;
    }

    private float barWidth() {
        // 20dp in pixels.
        return 20 * density;
    }

    private boolean inIndexBar(float x) {
        // The bar is the rightmost 20dp strip, and it only counts while enabled and with at least
        // one section.
        return indexEnabled && getIndexSections().length > 0 && x >= getWidth() - barWidth();
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawn after super.draw, so the bar and preview sit above the rows and the pinned header.
        super.draw(canvas);
        Object[] sections = getIndexSections();
        if (!indexEnabled || sections.length == 0) {
            return;
        }
        float top = getPaddingTop();
        // Example: a height of 1000 with no padding and 25 sections gives 40px cells.
        float cell = (getHeight() - top - getPaddingBottom()) / (float) sections.length;
        float x = getWidth() - barWidth() / 2;
        for (int i = 0; i < sections.length; i++) {
            // The baseline is the cell's middle plus half the text size, minus one dp. For 40px
            // cells and a 22px text size, the first letter's baseline is top + 31 - density.
            canvas.drawText(String.valueOf(sections[i]), x, top + cell * i + (cell + indexPaint.getTextSize()) / 2 - density, indexPaint);
        }
        if (indexing && currentIndex >= 0 && currentIndex < sections.length) {
            float size = 64 * density;
            // A 64dp square centred on the view.
            RectF box = new RectF((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
            previewPaint.setColor(0x99000000);
            canvas.drawRoundRect(box, 6 * density, 6 * density, previewPaint);
            previewPaint.setColor(0xFFFFFFFF);
            previewPaint.setTextSize(32 * density);
            // The baseline is 11dp below the centre so the 32dp letter sits about in the middle of
            // the box.
            canvas.drawText(String.valueOf(sections[currentIndex]), box.centerX(), box.centerY() + 11 * density, previewPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking the down event keeps the list from starting a scroll or a row press in the bar.
        // The rest of the gesture then comes to onTouchEvent.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && inIndexBar(ev.getX())) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!inIndexBar(ev.getX())) {
                    break;
                }
                indexing = true;
                currentIndex = -1;
                if (getParent() != null) {
                    // Keeps parents such as a pager or scroll view from taking the drag over while
                    // a section is being chosen.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (indexTouchListener != null) {
                    indexTouchListener.onIndexTouchChanged(true);
                }
                reportLetter(ev.getY());
                // Consumed so the list neither scrolls nor presses a row.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (indexing) {
                    reportLetter(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (indexing) {
                    // Clearing both flags hides the preview on the redraw that follows.
                    indexing = false;
                    currentIndex = -1;
                    invalidate();
                    if (indexTouchListener != null) {
                        indexTouchListener.onIndexTouchChanged(false);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void reportLetter(float y) {
        Object[] sections = getIndexSections();
        float cell = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) sections.length;
        // Clamped to the first and last cell: a finger 30px above the bar gives index 0, and one
        // below it gives length - 1.
        int index = Math.max(0, Math.min(sections.length - 1, (int) ((y - getPaddingTop()) / cell)));
        // Only a change of cell is reported, so a finger resting inside one cell does not repeat
        // the callback.
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
            if (indexTouchListener != null) {
                indexTouchListener.onIndexLetterTouched(String.valueOf(sections[index]), index, sections.length);
            }
        }
    }
}
