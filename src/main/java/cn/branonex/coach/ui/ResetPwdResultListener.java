/*
 * Handles the reply to the final password reset on ResetPwdActivity. On code 1 it confirms with a
 * toast, closes the screen and sends the reset_pwd_success local broadcast to any registered
 * receivers. Any other code shows the server's message.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class ResetPwdResultListener extends ResponseListener<RegisterResponse> {
    final ResetPwdActivity activity;

    ResetPwdResultListener(ResetPwdActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(RegisterResponse registerResponse) {
        handleResetResponse(registerResponse);
    }

    public void handleResetResponse(RegisterResponse registerResponse) {
        if (registerResponse.getCode() == 1) {
            ToastUtils.showToast("重置密码成功");
            this.activity.finish();
            this.activity.localBroadcastManager.sendBroadcast(new Intent("cn.branonex.coach.reset_pwd_success"));
        } else {
            ToastUtils.showToast(registerResponse.getMessage());
        }
        // The loading dialog is dismissed after either outcome and on network errors.
        this.activity.dismissLoading();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.dismissLoading();
    }
}
