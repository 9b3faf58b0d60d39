/*
 * Shows the user's messages in a swipe-refreshable list that pages in more rows on scroll, and
 * opens a message's URL in WebActivity when it is tapped. onCreateView finds the views, and
 * onViewCreated wires the listeners and an adapter with no data, then posts RefreshRunnable so the
 * first load starts with the spinner showing. Pull-to-refresh and load-more both go through
 * loadData, which builds a request whose response listener holds a reference back to this fragment
 * and whether the load was a refresh. showEmptyState toggles the empty placeholder from the
 * adapter count.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextSwitcher;

import cn.branonex.coach.R;
import cn.branonex.coach.adapter.NotificationAdapter;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Notification;
import cn.branonex.coach.ui.WebActivity;
import cn.branonex.coach.view.LoadMoreListView;

import com.android.volley.Request;
import com.android.volley.extend.CachePolicy;

/**
 * Paged notification list with pull-to-refresh and load-more. Pages hold 20 rows, and
 * NotificationListResponseListener applies each response to the adapter.
 */
public class NotificationListFragment extends BaseVolleyFragment
		implements FixedSwipeRefreshLayout.OnRefreshListener,
		AdapterView.OnItemClickListener, LoadMoreListView.OnLoadMoreListener {

	/**
	 * Tag passed to CoachApi.addRequest with every list request this fragment queues.
	 */
	private final static String REQUEST_TAG = "get have license student list";

	/**
	 * These fields are package-private because RefreshRunnable reads refreshLayout and calls
	 * loadData directly.
	 */
	FixedSwipeRefreshLayout refreshLayout;
	TextSwitcher alertMsg;
	LoadMoreListView listView;

	NotificationAdapter adapter;

	public static NotificationListFragment newInstance() {
		return new NotificationListFragment();
	}

	@Override
	@android.support.annotation.Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_refreshable_listview,
				container, false);
		refreshLayout = (FixedSwipeRefreshLayout) rootView
				.findViewById(R.id.swipe_refresh_layout);
		alertMsg = (TextSwitcher) rootView.findViewById(R.id.alert_msg);
		listView = (LoadMoreListView) rootView.findViewById(R.id.listview);
		return rootView;
	}

	@Override
	public void onViewCreated(View rootView, @android.support.annotation.Nullable Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);

		listView.setFooterDividersEnabled(false);
		listView.setSelector(android.R.color.transparent);
		listView.setShowNomore(false);
		listView.setOnLoadMoreListener(this);
		listView.setOnItemClickListener(this);
		refreshLayout.setOnRefreshListener(this);

		// The adapter is created with null as its second argument, before any rows are loaded.
		adapter = new NotificationAdapter(rootView.getContext(), null);
		listView.setAdapter(adapter);

		// Posting runs the first load after the current layout pass, so the spinner is turned on
		// for a view that is already attached.
		refreshLayout.post(new RefreshRunnable(this));
	}

	@Override
	public void onRefresh() {
		loadData(true);
	}

	/**
	 * A refresh asks from offset 0. Load-more uses the current item count as the offset, so 40
	 * loaded items request rows from 40 on. The page size of 20 must match the hasMore check in
	 * NotificationListResponseListener.
	 */
	void loadData(boolean isRefresh) {
		Request<?> request = CoachApi.getMyMsgs(
				isRefresh ? 0 : adapter.getCount(), 20,
				CachePolicy.NETWORK_ELSE_CACHE,
				new NotificationListResponseListener(this, isRefresh));
		CoachApi.addRequest(request, REQUEST_TAG);
	}

	@Override
	public void onLoadMore() {
		loadData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header rows, so subtracting the header count gives the adapter
		// index; with one header, position 3 maps to item 2. The range check skips header and
		// footer rows.
		int adapterPos = position - listView.getHeaderViewsCount();
		if (adapterPos >= 0 && adapterPos < adapter.getCount()) {
			Notification notice = adapter.getItem(adapterPos);
			// A notice without a URL does nothing when tapped.
			if (!TextUtils.isEmpty(notice.getUrl())) {
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", notice.getUrl());
				startActivity(intent);
			}
		}
	}

	void showEmptyState() {
		// The placeholder is shown only when the adapter holds zero rows, and is hidden otherwise.
		showEmptyMessageWithIcon(adapter.getCount() == 0, "你还未收到消息",
				R.drawable.notification_none_message);
		if (adapter.getCount() == 0) {
			listView.setShowLoadMore(false);
		}
	}
}
