/*
 * Lays out one tappable cell per sign record of a training item in a fixed-column grid. Each cell
 * shows a name and, depending on the sign state, a status line. setData first makes the child
 * count equal the record count: it moves surplus cells into a pool, or re-adds pooled cells or
 * builds new ones. bindSignItems then fills child i from record i. onMeasure gives every child the
 * same column width and sizes the grid from a row height that depends on the state last bound, and
 * onLayout places children left to right, wrapping every columnCount children. The state given to
 * bindSignItems is kept in signType and read by the next measure, so binding must come before
 * measuring for the height to match.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.TrainItemAdapter.SignState;
import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.model.TrainItem;
import cn.branonex.coach.utils.DensityUtils;
import cn.branonex.coach.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态签到类
 *
 */
public class DynamicSignLayout extends ViewGroup {

    /**
     * Must be at least 1, since onMeasure divides by it and onLayout takes each index modulo it.
     */
    private int columnCount = 4;
    /**
     * Spacings are in pixels, read as plain integers from the attributes.
     */
    private int verticalSpacing;
    private int horizontalSpacing;
    /**
     * A value of 1 hides the status of records that are neither passed nor failed.
     */
    private int signStatus;
    private int titleHeight;
    private int statusHeight;
    private Context context;
    /**
     * Cells removed by setData wait here and are re-added, oldest first, before any new cell is
     * built.
     */
    private List<View> recycledViews = new ArrayList<View>();
    /**
     * State from the last bind; onMeasure reads it to pick the row height.
     */
    private SignState signType = SignState.BEFORT;

    /**
     * Callback handed through setData to each cell's SignClickHandler, together with the item and
     * the record.
     */
    public static interface OnSignClickListener {
        void onSignClick(long beginTime, long endTime, SignRecord record);
    }

    public DynamicSignLayout(Context context) {
        this(context, null);
    }

    public DynamicSignLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DynamicSignLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attributes by index are column count, horizontal and vertical spacing, title height and
        // status height. The two heights default to 38 and 17 passed to DensityUtils.dpToPx, and
        // the array is recycled even if reading fails.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DynamicSignLayout);
        try {
            columnCount = a.getInteger(0, columnCount);
            horizontalSpacing = a.getInteger(1, 0);
            verticalSpacing = a.getInteger(2, 0);
            titleHeight = a.getInteger(3, DensityUtils.dpToPx(this.context, 38));
            statusHeight = a.getInteger(4, DensityUtils.dpToPx(this.context, 17));
        } finally {
            a.recycle();
        }
    }

    /**
     * trainItem must not be null; a null sign list counts as empty.
     */
    public void setData(TrainItem trainItem, SignState type, int status, OnSignClickListener listener) {
        this.signStatus = status;
        int signListLength = 0;
        if (trainItem.getSignList() == null) {
            signListLength = 0;
        } else {
            signListLength = trainItem.getSignList().size();
        }

        int childCount = getChildCount();
        if (signListLength < childCount) {
            // Removing from the end keeps the lower indices valid while iterating. For example, 6
            // cells for 4 records moves children 5 and 4 into the pool.
            for (int i = childCount - 1; i >= signListLength; i--) {
                View view = getChildAt(i);
                removeView(view);
                recycledViews.add(view);
            }
        } else {
            // Adds exactly the shortfall, for example 3 cells when there are 2 cells for 5
            // records, taking pooled cells first.
            for (int i = 0, l = signListLength - childCount; i < l; i++) {
                if (recycledViews.size() != 0) {
                    View view = recycledViews.get(0);
                    recycledViews.remove(0);
                    addView(view);
                } else {
                    LinearLayout layout = createSignItem(context);
                    addView(layout);
                }
            }
        }
        // With no records every cell has been removed and binding is skipped, so the layout's
        // visibility stays as the previous bind left it.
        if (signListLength != 0) {
            bindSignItems(trainItem, type, listener);
        }
    }

    /**
     * Child order is fixed: 0 name text, 1 one-dp divider, 2 status text; bindSignItems reads
     * children by these indices. The name text takes titleHeight.
     */
    private LinearLayout createSignItem(Context context) {
        LinearLayout rootView = new LinearLayout(context);
        rootView.setBackgroundResource(R.drawable.bg_sign_linearlayout);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setGravity(Gravity.CENTER);
        TextView nameView = new TextView(context);
        TextView statusView = new TextView(context);
        View line = new View(context);
        line.setBackgroundColor(0xffeeeeee);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextSize(11);
        nameView.setGravity(Gravity.CENTER);
        nameView.setTextColor(0xff464646);
        nameView.setTextSize(13);
        LinearLayout.LayoutParams nameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, titleHeight);
        LinearLayout.LayoutParams statusLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHeight);
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this.context, 1));
        rootView.addView(nameView, nameLp);
        rootView.addView(line, lineLp);
        rootView.addView(statusView, statusLp);
        return rootView;
    }

    private void bindSignItems(TrainItem trainItem, SignState type, OnSignClickListener listener) {
        // Expects setData to have made the child count equal to the record count, since child i is
        // bound to record i.
        List<SignRecord> signList = trainItem.getSignList();
        signType = type;
        if (ObjectUtils.isNotEmpty(signList)) {
            setVisibility(VISIBLE);
            int i = 0;
            for (SignRecord record : signList) {
                LinearLayout rootView = (LinearLayout) getChildAt(i);
                // Each bind attaches a fresh click handler, so a reused cell always reports its
                // current record.
                rootView.setOnClickListener(new SignClickHandler(this, listener, trainItem, record));
                TextView nameView = (TextView) rootView.getChildAt(0);
                TextView statusView = (TextView) rootView.getChildAt(2);
                // When type is BEFORT the status line is hidden. Otherwise a pass value of 1 or -1
                // shows the result text, and any other value shows signed or unsigned text unless
                // signStatus is 1, which hides it.
                if (type == SignState.BEFORT) {
                    statusView.setVisibility(GONE);
                } else {
                    statusView.setVisibility(VISIBLE);
                    if (record.getPass() == 1) {
                        statusView.setText("合格");
                    } else if (record.getPass() == -1) {
                        statusView.setText("不合格");
                    } else {
                        if (signStatus == 1) {
                            statusView.setVisibility(GONE);
                        } else {
                            statusView.setText(record.getSign() == 1 ? "已签到" : "未签到");
                        }
                    }
                    // An unsigned record gets grey text on a near-transparent background. A signed
                    // record gets white text on green in the NOW state and on light grey
                    // otherwise.
                    if (record.getSign() == 0) {
                        statusView.setBackgroundColor(0x0fffffff);
                        statusView.setTextColor(0xff919191);
                    }
                    if (type == SignState.NOW) {
                        if (record.getSign() == 1) {
                            statusView.setTextColor(0xffffffff);
                            statusView.setBackgroundColor(0xff22d09a);
                        }
                    } else {
                        if (record.getSign() == 1) {
                            statusView.setBackgroundColor(0xffd6d6d6);
                            statusView.setTextColor(0xffffffff);
                        }
                    }
                }
                nameView.setText(record.getName());
                i++;
            }
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Super runs first, and its measured size is then replaced by the grid size computed
        // below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        widthSize = widthSize - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec),
                    resolveSize(0, heightMeasureSpec));
        } else {
            // Spacing between columns is taken out before dividing: width 400, 4 columns and
            // spacing 10 give (400 - 30) / 4 = 92.5, truncated to 92.
            int columnWidth = (int) (((float) widthSize - (columnCount - 1) * horizontalSpacing) / (float) columnCount);
            // Ceiling division: 5 children in 4 columns give 2 rows.
            int rows = (count - 1) / columnCount + 1;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                // The child's own layout params are changed so that measureChild sizes it at the
                // column width.
                child.getLayoutParams().width = columnWidth;
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
            // This local hides the statusHeight field. The field sizes the status text inside a
            // cell, while this value sizes a whole grid row: 61 for AFTER or NOW and 46 otherwise,
            // passed to DensityUtils.dpToPx.
            int statusHeight = (signType == SignState.AFTER || signType == SignState.NOW) ? DensityUtils.dpToPx(context, 61) : DensityUtils.dpToPx(context, 46);
            // Rows plus the gaps between them: 2 rows with verticalSpacing 8 give twice the row
            // height plus 8.
            int height = (int) ((statusHeight) * rows + verticalSpacing * (rows - 1));
            setMeasuredDimension(resolveSize(widthSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                    resolveSize(height, heightMeasureSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if(count == 0) {
            //children can be 0
            return;
        }

        int x = getPaddingLeft();
        int y = getPaddingTop();

        int width = r - getPaddingLeft() - l - getPaddingRight();
        int height = b - getPaddingTop() - t - getPaddingBottom();
        int maxHeight = 0;
        int row = 0;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (ObjectUtils.isNotNull(child)) {
                // A child not yet measured gets an AT_MOST measure against the padded area, so it
                // has a size to lay out.
                if (child.getMeasuredHeight() == 0 || child.getMeasuredWidth() == 0) {
                    child.measure(
                            MeasureSpec.makeMeasureSpec(width,
                                    MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(height,
                                    MeasureSpec.AT_MOST));
                }
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Every columnCount children a new row starts below the tallest child of the
                // previous one. The first child also takes this branch, so the first row sits
                // verticalSpacing below the top padding.
                if (i % columnCount == 0) {
                    x = getPaddingLeft();
                    row = 0;
                    y = y + maxHeight + verticalSpacing;
                    maxHeight = 0;
                }
                maxHeight = Math.max(maxHeight, childHeight);
                // row counts the children already placed on the current row; each one after the
                // first gets horizontalSpacing to its left.
                if (row != 0) {
                    x += horizontalSpacing;
                }
                child.layout(x, y, x + childWidth, y + childHeight);
                row++;
                x += childWidth;
            }
        }
    }
}
