/*
 * Applies one page of quoted feedback to QuotedFeedbackFragment. A refresh replaces the adapter
 * rows and records the server total; a load-more appends rows, through addFeedbacks before
 * allLoaded is set and addAllAbsent after. When countSucceeded reaches the total, it sets
 * allLoaded, expands the adapter and starts the next load in that mode. The success and error
 * paths both stop the refresh spinner, reset load-more, update the empty view and re-enable the
 * list that loadFeedbacks disabled.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.FeedbackResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class FeedbackListResponseListener extends ResponseListener<FeedbackResponse> {
    final QuotedFeedbackFragment fragment;
    /**
     * True for a pull-to-refresh or first load, where the page replaces the list instead of
     * appending to it.
     */
    final boolean isRefresh;

    FeedbackListResponseListener(QuotedFeedbackFragment fragment, boolean isRefresh) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResponse(FeedbackResponse response) {
        handleFeedbackList(response);
    }

    public void handleFeedbackList(FeedbackResponse feedbackResponse) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.resetLoading();

        // Only code 1 counts as success; any other code shows the server message and leaves the
        // rows unchanged.
        if (feedbackResponse != null && feedbackResponse.getCode() == 1) {
            FeedbackResponse.FeedbackPage page = feedbackResponse.getData();
            if (page != null) {
                if (isRefresh) {
                    fragment.adapter.replaceAll(page.getRows());
                    fragment.totalCount = page.getTotal();
                } else {
                    if (fragment.allLoaded) {   // Adding the failed
                        fragment.adapter.addAllAbsent(page.getRows());
                    } else {
                        fragment.adapter.addFeedbacks(page.getRows());
                    }
                }
            }

            // if the success page is all loaded
            if (!fragment.allLoaded && fragment.totalCount != -1 &&
                    fragment.adapter.countSucceeded() >= fragment.totalCount) {
                // Example: with a total of 45, pages of 20, 20 and 5 rows bring countSucceeded to
                // 45; the next loadFeedbacks(false) then passes allLoaded and takes its offset
                // from countFailed().
                fragment.allLoaded = true;
                fragment.adapter.setExpanded(true);
                fragment.loadFeedbacks(false);
            } else {
                // A full page of PAGE_SIZE (20) means more may follow. A shorter page ends the
                // list and expands it.
                if (page != null && page.getRows() != null && page.getRows().size() >= QuotedFeedbackFragment.PAGE_SIZE) {
                    fragment.listView.setHasMore(true);
                } else {
                    fragment.listView.setHasMore(false);
                    fragment.adapter.setExpanded(true);
                }
            }

            fragment.adapter.notifyDataSetChanged();
        } else if (feedbackResponse != null) {
            ToastUtils.showToastWithView(feedbackResponse.getMessage());
        }

        // Runs for every non-error response, including a null one, so the empty view follows the
        // adapter contents.
        fragment.updateEmptyState();
        fragment.listView.setEnabled(true);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.listView.resetLoading();
        fragment.updateEmptyState();
        VolleyErrorHandler.handleError(error);

        fragment.listView.setEnabled(true);
    }
}
