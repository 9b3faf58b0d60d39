/*
 * Handles the server reply to marking the fragment's pendingOrder as failed. Code 1 counts as
 * success: a toast is shown, the order is put back in the list with status 2 and the list redraws.
 * Any other code shows the server message. The loading dialog opened with the request is closed on
 * every path.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class SetOrderStatusListener extends ResponseListener {
    final WaitSignFragment fragment;

    SetOrderStatusListener(WaitSignFragment waitSignFragment){
        this.fragment = waitSignFragment;
    }

    public void onResponse(Object resp){
        handleSetStatusResult((BaseResponse) resp);
    }

    public void handleSetStatusResult(BaseResponse baseResponse){
        if(baseResponse != null && baseResponse.getCode() == 1){
            ToastUtils.showToast("操作成功");
            this.fragment.adapter.addOrder(this.fragment.pendingOrder);
            this.fragment.pendingOrder.setStatus(2);
            this.fragment.adapter.notifyDataSetChanged();
        } else if (baseResponse != null) {
            ToastUtils.showToast(baseResponse.getMessage());
        }
        this.fragment.dismissLoadingDialog();
        this.fragment.updateEmptyView();
    }

    /**
     * Errors only close the dialog; the list and empty view stay as they were.
     */
    public void onErrorResponse(VolleyError error){
        VolleyErrorHandler.handleError(error);
        this.fragment.dismissLoadingDialog();
    }
}
