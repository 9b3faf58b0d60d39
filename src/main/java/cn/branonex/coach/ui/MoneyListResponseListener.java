/*
 * Handles one page of money log results; isRefresh decides whether rows replace the list or are
 * added to it. Refresh and load-more spinners are stopped first. The empty state is updated last,
 * on success, failure and error alike.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.NoticeListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class MoneyListResponseListener extends ResponseListener {

    final MoneyListActivity activity;
    final boolean isRefresh;

    MoneyListResponseListener(MoneyListActivity activity, boolean isRefresh) {
        this.activity = activity;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(Object o) {
        handleMoneyList((NoticeListResponse) o);
    }

    public void handleMoneyList(NoticeListResponse response) {
        activity.refreshLayout.setRefreshing(false);
        activity.listView.resetLoading();
        if (response != null && response.getCode() == 1) {
            NoticeListResponse.NoticePage page = response.getData();
            if (isRefresh) {
                activity.adapter.replaceAll(page.getRows());
            } else {
                // Load-more pages go through addAllAbsent, keeping what is already shown.
                activity.adapter.addAllAbsent(page.getRows());
            }
            activity.adapter.notifyDataSetChanged();
            // A full page of 20 or more rows means more may follow: 20 rows enable load-more,
            // while 7 or none disable it.
            if (page.getRows() != null && page.getRows().size() >= 20) {
                activity.listView.setHasMore(true);
            } else {
                activity.listView.setHasMore(false);
            }
        } else if (response != null) {
            ToastUtils.showToastWithView(response.getMessage());
        }

        activity.updateEmptyState();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.refreshLayout.setRefreshing(false);
        activity.listView.resetLoading();

        activity.updateEmptyState();
        // Spinners and empty state are reset before the error is reported.
        VolleyErrorHandler.handleError(volleyError);
    }
}
