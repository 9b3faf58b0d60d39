/*
 * Processes the reply to a cancel request on OrderActivity. On code 1 it marks the local order
 * with status 2, sends a local broadcast carrying that order and redraws the screen. The loading
 * dialog is dismissed on every path, including network errors.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class OrderCancelListener extends ResponseListener<BaseResponse> {
    final OrderActivity activity;

    OrderCancelListener(OrderActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        handleCancelResponse(baseResponse);
    }

    public void handleCancelResponse(BaseResponse baseResponse) {
        if (baseResponse == null || baseResponse.getCode() != 1) {
            if (baseResponse != null) {
                ToastUtils.showToast(baseResponse.getMessage());
            }
        } else {
            ToastUtils.showToast("操作成功");
            // The status changes before the broadcast and the redraw, so both the broadcast
            // receivers and showOrder see the updated order.
            this.activity.order.setStatus(2);
            Intent intent = new Intent("cn.branonex.coach.order_failed");
            intent.putExtra("order", this.activity.order);
            this.activity.sendLocalBroadcast(intent);
            this.activity.showOrder();
        }
        this.activity.dismissLoading();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.dismissLoading();
    }
}
