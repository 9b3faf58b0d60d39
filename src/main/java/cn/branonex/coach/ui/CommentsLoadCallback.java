/*
 * Applies one page of comments to CommentsActivity. Both paths stop the refresh spinner and reset
 * the list's loading state. A successful page either replaces the adapter contents or appends the
 * items not already present, and the empty state is checked again at the end.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.FeedbackItemListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class CommentsLoadCallback extends ResponseListener {
    final CommentsActivity activity;
    /**
     * True makes a successful reply replace the whole list; false appends to it.
     */
    final boolean refresh;

    CommentsLoadCallback(CommentsActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(Object o) {
        handleComments((FeedbackItemListResponse) o);
    }

    public void handleComments(FeedbackItemListResponse response) {
        activity.refreshLayout.setRefreshing(false);
        activity.listView.resetLoading();
        if (response != null && response.getCode() == 1) {
            if (refresh) {
                activity.adapter.replaceAll(response.getData());
            } else {
                activity.adapter.addAllAbsent(response.getData());
            }
            activity.adapter.notifyDataSetChanged();

            // A page of 20 or more items is taken to mean more may follow. For example, 20 items
            // turns paging on, while 7 items or a null list turns it off.
            if (response.getData() != null && response.getData().size() >= 20) {
                activity.listView.setHasMore(true);
            } else {
                activity.listView.setHasMore(false);
            }
        } else if (response != null) {
            ToastUtils.showToastWithView(response.getMessage());
        }
        // Runs after either branch, so a failed or null response still updates the empty view.
        activity.updateEmptyState();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.refreshLayout.setRefreshing(false);
        activity.listView.resetLoading();
        activity.updateEmptyState();
        VolleyErrorHandler.handleError(volleyError);
    }
}
