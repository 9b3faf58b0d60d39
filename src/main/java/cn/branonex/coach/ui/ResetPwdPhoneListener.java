/*
 * Handles the reply to sending a reset code from ResetPwdPhoneActivity. On code 1 it opens
 * ResetPwdCodeActivity with the phone number captured at construction; otherwise it shows the
 * server message.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class ResetPwdPhoneListener extends ResponseListener<BaseResponse> {
    final ResetPwdPhoneActivity activity;
    final String phone;

    ResetPwdPhoneListener(ResetPwdPhoneActivity activityRef, String phone) {
        this.activity = activityRef;
        this.phone = phone;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        handleSendCodeResponse(baseResponse);
    }

    public void handleSendCodeResponse(BaseResponse baseResponse) {
        if (baseResponse.getCode() == 1) {
            ResetPwdCodeActivity.start(this.activity, this.phone);
        } else {
            ToastUtils.showToast(baseResponse.getMessage());
        }
        // The dialog is dismissed on both branches and on network errors, so it is closed
        // whichever way the request ends.
        this.activity.dismissLoading();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.dismissLoading();
    }
}
