/*
 * Each instance serves one request, with isRefresh fixed at construction. Success and error share
 * the same cleanup: the refresh spinner and the list's loading state are reset, and the empty
 * state is re-evaluated. As a result neither path leaves an indicator running.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.TrainingListResponse;
import cn.branonex.coach.utils.VolleyErrorHandler;

/**
 * Applies one page of notifications. isRefresh decides whether the rows replace the list or are
 * appended without duplicates.
 */
class NotificationListResponseListener
		extends ResponseListener<TrainingListResponse> {
	final NotificationListFragment fragment;
	final boolean isRefresh;

	NotificationListResponseListener(NotificationListFragment fragment, boolean isRefresh) {
		this.fragment = fragment;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(TrainingListResponse response) {
		// Both indicators stop before the null checks, so they stop even when the body is null.
		fragment.refreshLayout.setRefreshing(false);
		fragment.listView.resetLoading();
		if (response != null && response.getData() != null) {
			// getRows may be null here. It is passed as is to replaceAll or addAllAbsent, and the
			// paging check below treats null as the last page.
			TrainingListResponse.TrainingPage data = response.getData();
			if (isRefresh)
				fragment.adapter.replaceAll(data.getRows());
			else
				fragment.adapter.addAllAbsent(data.getRows());
			// A full page of 20 or more rows means more may follow. Fewer rows, or null rows, ends
			// paging.
			if (data.getRows() != null && data.getRows().size() >= 20)
				fragment.listView.setHasMore(true);
			else
				fragment.listView.setHasMore(false);
			// The adapter is notified once, after both the row change and the paging flag are set.
			fragment.adapter.notifyDataSetChanged();
		}
		// Runs even for a null body, so the empty state follows whatever items are left.
		fragment.showEmptyState();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		fragment.refreshLayout.setRefreshing(false);
		fragment.listView.resetLoading();
		fragment.showEmptyState();
		// On error the existing rows are kept; only the indicators and the empty state change
		// before the error is handed on.
		VolleyErrorHandler.handleError(error);
	}
}
