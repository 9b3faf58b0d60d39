/*
 * Handles the reply to the certification upload for CertifyActivity. Loading is dismissed first on
 * every outcome. Code 1 sends a wallet_changed local broadcast, opens the upload result screen and
 * finishes this activity. Any other code toasts the server message, and a network error goes to
 * VolleyErrorHandler before loading is dismissed.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class CertifyResponseListener extends ResponseListener {
    final CertifyActivity activity;

    CertifyResponseListener(CertifyActivity certifyActivity) {
        this.activity = certifyActivity;
    }

    @Override
    public void onResponse(Object o) {
        handleCertifyResponse((BaseResponse) o);
    }

    public void handleCertifyResponse(BaseResponse response) {
        this.activity.dismissLoading();
        if (response.getCode() == 1) {
            this.activity.sendLocalBroadcast(new Intent("cn.branonex.coach.wallet_changed"));
            CertifyUploadResultActivity.start(this.activity);
            this.activity.finish();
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
