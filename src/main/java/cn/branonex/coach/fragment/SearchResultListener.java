/*
 * Applies one search response to SearchResultFragment. It stops both loading indicators, replaces
 * or appends rows, decides whether more pages exist and then updates the empty message.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.StudentListResult;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * One page of search results: a refresh replaces the rows, a further page appends.
 */
class SearchResultListener extends ResponseListener<StudentListResult> {
    final SearchResultFragment fragment;
    final boolean refresh;

    SearchResultListener(SearchResultFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(StudentListResult result) {
        // Both indicators are reset first, whatever the outcome.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.listView.resetLoading();
        if (result != null && result.getCode() == 1) {
            if (refresh) {
                fragment.adapter.replaceAll(result.getData());
            } else {
                fragment.adapter.addAllAbsent(result.getData());
            }
            fragment.adapter.notifyDataSetChanged();
            // A full page means more may follow: 20 rows sets hasMore, while 13 rows or none
            // clears it.
            fragment.listView.setHasMore(result.getData() != null && result.getData().size() >= SearchResultFragment.PAGE_SIZE);
        } else if (result != null) {
            ToastUtils.showToastWithView(result.getMessage());
        }
        // Runs for every non-error response, so the empty message follows the adapter even after a
        // failed code.
        fragment.updateEmptyView();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // On a network error the rows and the empty message stay as they were.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.listView.resetLoading();
        VolleyErrorHandler.handleError(volleyError);
    }
}
