/*
 * Handles the WeChat user info fetch for CashoutTypeActivity, dismissing loading on every outcome.
 * Code 1 opens CertifyWechatActivity with that user, the activity's captcha and request code 23.
 * Other codes toast the server message, and network errors go to VolleyErrorHandler.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.WechatUserInfoResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class WechatInfoResponseListener extends ResponseListener {
    final CashoutTypeActivity activity;

    WechatInfoResponseListener(CashoutTypeActivity cashoutTypeActivity) {
        this.activity = cashoutTypeActivity;
    }

    @Override
    public void onResponse(Object o) {
        handleWechatInfoResponse((WechatUserInfoResponse) o);
    }

    public void handleWechatInfoResponse(WechatUserInfoResponse response) {
        this.activity.dismissLoading();
        if (response.getCode() == 1) {
            // The user is stored on the activity before the start call, which reads it back from
            // that field.
            this.activity.wechatUser = response.getData();
            CertifyWechatActivity.start(this.activity, this.activity.wechatUser, this.activity.captcha, 23);
            return;
        }
        ToastUtils.showToastWithView(response.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        this.activity.dismissLoading();
    }
}
