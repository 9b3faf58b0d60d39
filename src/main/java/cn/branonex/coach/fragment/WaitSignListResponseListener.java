/*
 * Applies one page of orders to the wait-sign list and decides what loads next. A refresh replaces
 * the rows and records totalCount. A first-phase page is appended, and a second-phase page adds
 * only rows not yet present. Every path stops the spinner and loading footer, updates the empty
 * view and re-enables the list that loadData disables on refresh.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.OrderListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class WaitSignListResponseListener extends ResponseListener{
    final WaitSignFragment fragment;
    final boolean isRefresh;

    WaitSignListResponseListener(WaitSignFragment waitSignFragment,boolean refresh){
        this.fragment = waitSignFragment;
        this.isRefresh = refresh;
    }

    public void onResponse(Object resp){
        handleWaitList((OrderListResponse) resp);
    }

    public void handleWaitList(OrderListResponse orderListResponse){
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.listView.resetLoading();

        if(orderListResponse!= null && orderListResponse.getData()!= null){
            OrderListResponse.OrderPage orderPage = orderListResponse.getData();
            this.fragment.adapter.getItems();
            if(isRefresh){
                this.fragment.adapter.replaceAll(orderPage.getRows());
                this.fragment.totalCount = orderPage.getTotal();
            } else if(this.fragment.isLastPage){
                this.fragment.adapter.addAllAbsent(orderPage.getRows());
            } else {
                this.fragment.adapter.appendOrders(orderPage.getRows());
            }

            // When the waiting rows reach totalCount, the list switches phase and immediately
            // requests the first second-phase page. For example, a total of 12 with a refresh
            // returning 12 rows flips isLastPage right away. Otherwise, a full page of 20 rows
            // means more may follow, and a shorter page ends paging and expands the adapter.
            if(!this.fragment.isLastPage && this.fragment.totalCount != -1 && this.fragment.adapter.countWaiting() >= this.fragment.totalCount){
                this.fragment.isLastPage = true;
                this.fragment.adapter.setExpanded(true);
                this.fragment.loadData(false);
                this.fragment.listView.setHasMore(true);
                this.fragment.listView.setShowLoadMore(true);
            } else if(orderPage.getRows() != null && orderPage.getRows().size() >= 20){
                this.fragment.listView.setHasMore(true);
                this.fragment.listView.setShowLoadMore(true);
            } else {
                this.fragment.listView.setHasMore(false);
                this.fragment.adapter.setExpanded(true);
            }
            this.fragment.adapter.notifyDataSetChanged();
            fragment.showContactTips();
        } else if (orderListResponse != null) {
            ToastUtils.showToastWithView(orderListResponse.getMessage());
        }
        this.fragment.updateEmptyView();
        this.fragment.listView.setEnabled(true);
    }

    /**
     * Errors leave the rows and paging fields unchanged, so the next load-more retries the same
     * offset.
     */
    public void onErrorResponse(VolleyError err){
        this.fragment.swipeRefreshLayout.setRefreshing(false);
        this.fragment.listView.resetLoading();
        this.fragment.updateEmptyView();
        VolleyErrorHandler.handleError(err);
        this.fragment.listView.setEnabled(true);
    }

}
