/*
 * Asks a listener for more items when scrolling comes to rest at the end of the list, and shows a
 * loading or no-more message in a footer, or in a header when the position is top. The list
 * registers itself as its own scroll listener and forwards events to any listener set from
 * outside. onScroll records whether the end is in view; onScrollStateChanged fires onLoadMore when
 * scrolling goes idle there and sets a loading flag that blocks further calls until resetLoading.
 * setHasMore(false) stops both checks and changes the message.
 */
package cn.branonex.coach.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.branonex.coach.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * The loading flag stays set after this call, so no further loads happen until resetLoading is
	 * called.
	 */
	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	private static final String TAG = "LoadMoreListView";

	/**
	 * 外部 scrollListener
	 */
	private OnScrollListener scrollListener;
	/**
	 * OnLoadMoreListener
	 */
	private OnLoadMoreListener loadMoreListener;
	/**
	 * 加载中
	 */
	private boolean loading = false;
	/**
	 * 列表是否已滚动到底部
	 */
	private boolean atEnd = false;
	/**
	 * 列表是否有更多结果
	 */
	boolean hasMore = true;

	/**
	 * TOP puts the indicator in a header and treats the first row as the end; BOTTOM uses a footer
	 * and the last rows.
	 */
	public enum Position {
		TOP("top"), BOTTOM("bottom");

		String label;

		private Position(String label) {
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}

	private Position position;

	/**
	 * 是否允许loadMore
	 */
	private boolean loadMoreEnabled;
	/**
	 * 没有更多的提示
	 */
	private boolean showNomore;

	private LayoutInflater inflater;
	/**
	 * 载入更多container
	 */
	private View footerView;

	private View loadMoreContainer;
	/**
	 * 载入 提示
	 */
	private TextView loadMoreText;

	private ProgressBar progressBar;

	public LoadMoreListView(Context context) {
		this(context, null);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadMoreListView);

		// Only "top", in any letter case, gives TOP; any other value, or no attribute at all,
		// gives BOTTOM.
		String listPosition = a.getString(0);
		if (Position.TOP.toString().equalsIgnoreCase(listPosition)) {
			position = Position.TOP;
		} else {
			position = Position.BOTTOM;
		}

		// Index 3 sets bottom padding with a default of 0; it is applied to the footer text only
		// in BOTTOM mode.
		int bottomPad = a.getDimensionPixelSize(3, 0);

		loadMoreEnabled = a.getBoolean(1, true);

		showNomore = a.getBoolean(2, true);

		a.recycle();

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// It is not attached here because ListView takes extra rows only through addHeaderView or
		// addFooterView, not through addView.
		footerView = inflater.inflate(R.layout.layout_loadmore, this, false);

		loadMoreText = (TextView) footerView.findViewById(R.id.load_more);

		progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progress);

		loadMoreContainer = footerView.findViewById(R.id.load_more_container);

		if (position == Position.BOTTOM) {
			if (bottomPad != 0) {
				loadMoreText.setPadding(0, 0, 0, bottomPad);
			}
			addFooterView(footerView);
		} else {
			addHeaderView(footerView);
		}

		// super is called directly because the override below only stores an outside listener; the
		// list itself must keep receiving scroll events.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		// The listener is kept and called from this class's own callbacks rather than replacing
		// them, so load-more detection keeps working.
		scrollListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		// When loading is disabled or there is nothing more, atEnd keeps its last value.
		if (loadMoreEnabled && hasMore) {
			if ((position == Position.BOTTOM)) {
				// The count includes header and footer rows. With 20 rows, a first visible row of
				// 15 and 4 visible rows gives 19 >= 19, so the end counts as reached one row
				// early. An empty list never counts as at the end.
				atEnd = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
			} else {
				// In TOP mode the end is reached when the first row, the header, is in view.
				atEnd = firstVisibleItem == 0;
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A load starts only when scrolling settles at the end, never in the middle of a fling.
		if (loadMoreEnabled && hasMore && scrollState == SCROLL_STATE_IDLE && atEnd && !loading) {
			if (loadMoreListener != null) {
				// The flag is set before the callback so that another idle event cannot start a
				// second load; with no listener the flag stays false.
				loading = true;
				loadMoreListener.onLoadMore();
			}
		}

		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void resetLoading() {
		loading = false;
	}

	/**
	 * 加载完成，设置是否还有更多数据
	 */
	public void setHasMore(boolean has) {
		// It acts only on a change, so repeated calls leave the text alone. With more data it
		// shows the loading text and spinner; otherwise it shows the no-more text without a
		// spinner, or hides the container when showNomore is false.
		if (hasMore != has) {
			hasMore = has;
			if (hasMore) {
				loadMoreText.setText(R.string.hard_loading);
				loadMoreContainer.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.VISIBLE);
			} else {
				if (showNomore) {
					loadMoreText.setText(R.string.no_more);
					loadMoreContainer.setVisibility(View.VISIBLE);
					progressBar.setVisibility(View.GONE);
				} else {
					loadMoreContainer.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * 设置是否显示 nomore
	 */
	public void setShowNomore(boolean show) {
		// This affects only a later change of setHasMore to false; the footer already shown is not
		// updated.
		showNomore = show;
	}

	public boolean getShowNomore() {
		return showNomore;
	}

	public void setShowLoadMore(boolean show) {
		// INVISIBLE keeps the footer's space, unlike the GONE used by setHasMore.
		loadMoreContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
	}

	public TextView getLoadMoreText() {
		return loadMoreText;
	}

	public View getLoadMoreView() {
		return loadMoreContainer;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
