/*
 * Handles the reply to a recruit QR code request. On success the returned code URL and the licence
 * name given at construction are saved on the stored user, then QRCodeActivity opens and this
 * screen closes. Anything short of full success shows the server message.
 */
package cn.branonex.coach.ui;

import android.text.TextUtils;

import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.json.QrCodeResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Stores the new recruit URL and its licence name on the saved user, then shows the QR code screen.
 */
class QrCodeResponseListener extends ResponseListener<QrCodeResponse> {
    final QrCodeSettingActivity activity;
    final String certName;

    QrCodeResponseListener(QrCodeSettingActivity activity, String certName) {
        this.activity = activity;
        this.certName = certName;
    }

    @Override
    public void onResponse(QrCodeResponse response) {
        activity.dismissLoading();
        // Success needs code 1, data and a non-empty qrcode; e.g. code 1 with an empty qrcode
        // takes the message branch.
        if (response != null && response.getCode() == 1 && response.getData() != null && !TextUtils.isEmpty(response.getData().getQrcode())) {
            UserPrefs prefs = PrefsFactory.getUserPrefs();
            UserInfo user = prefs.getUser();
            // With no saved user nothing is stored, yet the QR screen still opens.
            if (user != null) {
                user.setRecruitUrl(response.getData().getQrcode());
                user.setCertTypeName(certName);
                // Saved before QRCodeActivity is started.
                prefs.saveUser(user);
            }
            QRCodeActivity.start(activity);
            activity.finish();
        } else if (response != null) {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        activity.dismissLoading();
    }
}
