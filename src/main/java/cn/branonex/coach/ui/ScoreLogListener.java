/*
 * Handles one page of point-log entries for ScoreListActivity. The refresh flag, set when the
 * request was made, decides whether the page replaces the list or is merged into it, and the page
 * size then decides whether more pages are offered. Both the success and error paths stop the
 * spinner and reset the load footer first, and both end with checkEmpty.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.LogListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class ScoreLogListener extends ResponseListener<LogListResponse> {
    final ScoreListActivity activity;
    final boolean refresh;

    ScoreLogListener(ScoreListActivity activityRef, boolean refresh) {
        this.activity = activityRef;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(LogListResponse logListResponse) {
        handleScoreLogResponse(logListResponse);
    }

    public void handleScoreLogResponse(LogListResponse logListResponse) {
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.listView.resetLoading();
        if (logListResponse == null || logListResponse.getCode() != 1) {
            if (logListResponse != null) {
                ToastUtils.showToastWithView(logListResponse.getMessage());
            }
        } else {
            LogListResponse.LogPage logPage = logListResponse.getData();
            // A refresh replaces all entries; a load-more page goes through addAllAbsent and is
            // merged into the current entries.
            if (this.refresh) {
                this.activity.adapter.replaceAll(logPage.getLogs());
            } else {
                this.activity.adapter.addAllAbsent(logPage.getLogs());
            }
            this.activity.adapter.notifyDataSetChanged();
            // A full page is 20 entries: 20 returned keeps loading on, while 15 or a null list
            // marks the end. Has-more is also set back to true here, so a later full page
            // re-enables loading.
            if (logPage.getLogs() == null || logPage.getLogs().size() < 20) {
                this.activity.listView.setHasMore(false);
            } else {
                this.activity.listView.setHasMore(true);
            }
        }
        this.activity.checkEmpty();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.swipeRefresh.setRefreshing(false);
        this.activity.listView.resetLoading();
        this.activity.checkEmpty();
        VolleyErrorHandler.handleError(volleyError);
    }
}
