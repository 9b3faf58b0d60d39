/*
 * Handles the server reply for AutoFeedbackListActivity's auto-feedback list, filling its adapter
 * and driving its refresh, loading and empty-state views. The success and error paths both stop
 * the pull-to-refresh spinner and reset the list's loading footer first, and both end with
 * checkEmptyState, so the screen's indicators are settled whatever the outcome.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.AutoFeedbackList;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class AutoFeedbackListListener extends ResponseListener<AutoFeedbackList> {
    final AutoFeedbackListActivity activity;

    AutoFeedbackListListener(AutoFeedbackListActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(AutoFeedbackList feedbackList) {
        handleFeedbackListResponse(feedbackList);
    }

    public void handleFeedbackListResponse(AutoFeedbackList feedbackList) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.listview.resetLoading();
        // Only code 1 counts as success. A null reply shows no toast but still falls through to
        // the empty-state check.
        if (feedbackList == null || feedbackList.getCode() != 1) {
            if (feedbackList != null) {
                ToastUtils.showToast(feedbackList.getMessage());
            }
        } else {
            this.activity.adapter.setItems(feedbackList.getData());
            this.activity.adapter.notifyDataSetChanged();
            // Fewer than 20 items, for example 7, marks the last page, so further loading is
            // switched off. A null list is treated the same way.
            if (feedbackList.getData() == null || feedbackList.getData().size() < 20) {
                this.activity.listview.setHasMore(false);
            }
        }
        this.activity.checkEmptyState();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.listview.resetLoading();
        this.activity.checkEmptyState();
        VolleyErrorHandler.handleError(volleyError);
    }
}
