/*
 * Pull-to-refresh frame that installs its own header. The header is a centred TextView that serves
 * both as the header view and as a UI handler of the frame, so the frame's state callbacks rewrite
 * its text. It reads pull to refresh at rest and while pulled short of the threshold, release to
 * refresh once past it, refreshing while the refresh runs, and refresh complete at the end.
 */
package cn.branonex.coach.view.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * Pull-to-refresh frame with a plain text header. The single child of the layout is the content.
 */
public class DratetiaPtrRefresh extends PtrFrameLayout {

    public DratetiaPtrRefresh(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DratetiaPtrRefresh(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        RefreshHeader header = new RefreshHeader(context);
        // The same view must be both set as the header and registered as a handler, or its text
        // would never change with the frame's state.
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    static class RefreshHeader extends TextView implements PtrUIHandler {

        RefreshHeader(Context context) {
            super(context);
            // 15dp of vertical padding, rounded to pixels.
            int padding = (int) (15 * context.getResources().getDisplayMetrics().density + 0.5f);
            setPadding(0, padding, 0, padding);
            setGravity(Gravity.CENTER);
            setTextColor(0xFF9C9C9C);
            setText("下拉刷新");
        }

        @Override
        public void onUIReset(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshPrepare(PtrFrameLayout frame) {
            setText("下拉刷新");
        }

        @Override
        public void onUIRefreshBegin(PtrFrameLayout frame) {
            setText("正在刷新...");
        }

        @Override
        public void onUIRefreshComplete(PtrFrameLayout frame) {
            setText("刷新完成");
        }

        @Override
        public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) {
            // Only while the finger is down in the prepare state. After release, the texts set by
            // begin and complete are left alone.
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                setText(indicator.isOverOffsetToRefresh() ? "释放刷新" : "下拉刷新");
            }
        }
    }
}
