/*
 * Completes one rewards list request for RewardLeftActivity: it stops both loading indicators,
 * puts the rows into the adapter and decides whether more pages can be loaded.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.StudentListResult;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * One page of rewards: clean replaces the rows, otherwise the page is appended.
 */
class RewardsResponseListener extends ResponseListener<StudentListResult> {
    final RewardLeftActivity activity;
    final boolean clean;

    RewardsResponseListener(RewardLeftActivity activity, boolean clean) {
        this.activity = activity;
        this.clean = clean;
    }

    @Override
    public void onResponse(StudentListResult result) {
        // Stopped on every outcome, success or error, so neither indicator stays on.
        activity.swipeRefresh.setRefreshing(false);
        activity.listView.resetLoading();
        if (result != null && result.getCode() == 1) {
            if (clean) {
                activity.adapter.replaceAll(result.getData());
            } else {
                activity.adapter.addAllAbsent(result.getData());
            }
            activity.adapter.notifyDataSetChanged();
            // A page of 20 or more rows means another may follow; e.g. 20 rows keeps paging on,
            // while 13 rows or a null list ends it.
            activity.listView.setHasMore(result.getData() != null && result.getData().size() >= 20);
        } else if (result != null) {
            ToastUtils.showToastWithView(result.getMessage());
        }
        activity.updateEmptyState();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.swipeRefresh.setRefreshing(false);
        activity.listView.resetLoading();
        VolleyErrorHandler.handleError(volleyError);
    }
}
