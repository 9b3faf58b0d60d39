/*
 * Applies one page of queries to QueryListFragment. A refresh replaces the adapter contents and
 * updates the tip, while a load-more adds only queries the adapter lacks. The refresh spinner and
 * the list's loading state are reset first after every reply or error, and the empty state is
 * updated last. A page that is null or shorter than PAGE_SIZE turns load-more off.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.JsonQueryList;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class QueryListResponseListener extends ResponseListener {
    final QueryListFragment fragment;
    final boolean isRefresh;

    QueryListResponseListener(QueryListFragment queryListFragment, boolean refresh) {
        this.fragment = queryListFragment;
        this.isRefresh = refresh;
    }

    @Override
    public void onResponse(Object o) {
        handleQueries((JsonQueryList) o);
    }

    public void handleQueries(JsonQueryList response) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.resetLoading();
        if (response != null && response.getCode() == 1) {
            JsonQueryList.QueryList data = response.getData();
            if (isRefresh) {
                fragment.adapter.replaceAll(data.getQueries());
                fragment.updateTipVisibility();
            } else {
                fragment.adapter.addAllAbsent(data.getQueries());
            }
            fragment.adapter.notifyDataSetChanged();
            fragment.updateWarning();
            // A page with exactly PAGE_SIZE items keeps load-more on even when nothing follows, so
            // the next load can return an empty page; one item fewer turns it off.
            if (data.getQueries() == null || data.getQueries().size() < QueryListFragment.PAGE_SIZE) {//无更多需求
                fragment.listView.setHasMore(false);
            } else {
                fragment.listView.setHasMore(true);
            }
        } else if (response != null) {
            ToastUtils.showToastWithView(response.getMessage());
        }
        fragment.updateEmptyState();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.resetLoading();
        fragment.updateEmptyState();
        VolleyErrorHandler.handleError(volleyError);
    }
}
