/*
 * Handles the server's verdict on a reset code for ResetPwdCodeActivity, keeping the typed code so
 * it can be forwarded.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * A code the server accepts opens the new-password screen with the phone and that code.
 */
class ResetPwdCheckCodeListener extends ResponseListener<BaseResponse> {
    final ResetPwdCodeActivity activity;
    final String captcha;

    ResetPwdCheckCodeListener(ResetPwdCodeActivity activityRef, String captcha) {
        this.activity = activityRef;
        this.captcha = captcha;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Loading is dismissed first on both outcomes, so the screen is usable again whether or
        // not it moves on.
        this.activity.dismissLoading();
        // Code 1 means accepted, and the checked code itself goes to ResetPwdActivity, which sends
        // it again with the new password. Any other code shows the server message and leaves the
        // user on this screen.
        if (baseResponse.getCode() == 1) {
            ResetPwdActivity.start(this.activity, this.activity.phone, this.captcha);
        } else {
            ToastUtils.showToast(baseResponse.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.dismissLoading();
    }
}
