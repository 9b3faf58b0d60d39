/*
 * Handles the server reply to a sign-up code check for CodeSignActivity. Both the success and
 * error paths dismiss the loading indicator first. A success opens the confirm screen with the
 * returned data and the info text given at construction.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.OrderResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class CodeVerifyCallback extends ResponseListener {
    final CodeSignActivity activity;
    final String infoText;

    CodeVerifyCallback(CodeSignActivity activity, String infoText) {
        this.activity = activity;
        this.infoText = infoText;
    }

    @Override
    public void onResponse(Object o) {
        // The cast assumes the request delivers an OrderResponse; any other type throws
        // ClassCastException.
        handleSignResult((OrderResponse) o);
    }

    public void handleSignResult(OrderResponse result) {
        activity.dismissLoading();
        // Code 1 means success. The confirm screen is opened for result with REQUEST_CONFIRM.
        if (result != null && result.getCode() == 1) {
            CodeSignConfirmActivity.launchForResult(activity, result.getData(), infoText, CodeSignActivity.REQUEST_CONFIRM);
        } else if (result != null) {
            ToastUtils.showToastWithView(result.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
