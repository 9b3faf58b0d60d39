/*
 * Handles the reply that loads an order into OrderActivity. It stops the refresh spinner and
 * reveals the order root view, and on a code-1 reply it stores the order on the activity and calls
 * showOrder.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.model.json.OrderResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class OrderLoadListener extends ResponseListener<OrderResponse> {
    final OrderActivity activity;

    OrderLoadListener(OrderActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(OrderResponse orderResponse) {
        handleOrderResponse(orderResponse);
    }

    public void handleOrderResponse(OrderResponse orderResponse) {
        this.activity.swipeRefreshLayout.setRefreshing(false);
        // The root is shown on failure and on network errors too, so the view becomes visible
        // whichever way the request ends.
        this.activity.orderRoot.setVisibility(View.VISIBLE);
        if (orderResponse == null || orderResponse.getCode() != 1) {
            if (orderResponse != null) {
                ToastUtils.showToast(orderResponse.getMessage());
            }
            // On failure the order already held by the activity, if any, is kept and not redrawn.
            return;
        }
        this.activity.order = orderResponse.getData();
        this.activity.showOrder();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.swipeRefreshLayout.setRefreshing(false);
        this.activity.orderRoot.setVisibility(View.VISIBLE);
    }
}
