/*
 * Handles the reply to a verification code request on ResetPwdCodeActivity. The voice flag, fixed
 * at construction, chooses the success action: a voice alert dialog for a voice code, or the
 * resend countdown for a text code.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.dialog.VoiceAlertDialog;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class ResetPwdCodeRequestListener extends ResponseListener<BaseResponse> {
    final ResetPwdCodeActivity activity;
    final boolean voice;

    ResetPwdCodeRequestListener(ResetPwdCodeActivity activityRef, boolean voice) {
        this.activity = activityRef;
        this.voice = voice;
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        handleCodeResponse(baseResponse);
    }

    public void handleCodeResponse(BaseResponse baseResponse) {
        // Any code other than 1 shows the server message. The loading dialog is dismissed after
        // either branch and after network errors.
        if (baseResponse.getCode() == 1) {
            if (this.voice) {
                // The voice dialog is created on first use and kept on the activity for reuse.
                if (this.activity.voiceDialog == null) {
                    this.activity.voiceDialog = new VoiceAlertDialog(this.activity);
                }
                this.activity.voiceDialog.show();
            } else {
                this.activity.startCountDown();
            }
        } else {
            ToastUtils.showToast(baseResponse.getMessage());
        }
        this.activity.dismissLoading();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        this.activity.dismissLoading();
    }
}
