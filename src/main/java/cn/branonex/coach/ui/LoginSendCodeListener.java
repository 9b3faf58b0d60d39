/*
 * Handles the reply to a request for a login code, dismissing loading first. On code 1 it either
 * shows the voice alert dialog or, for a text code, starts the activity's countdown and locks the
 * send button. Other codes toast the server message, and a null response shows nothing.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.R;
import cn.branonex.coach.dialog.VoiceAlertDialog;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.MinuteCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class LoginSendCodeListener extends ResponseListener {

    final LoginActivity activity;
    final boolean showDialog;

    LoginSendCodeListener(LoginActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onResponse(Object o) {
        handleSendCodeResult((BaseResponse) o);
    }

    public void handleSendCodeResult(BaseResponse sendSmsCodeResponse) {
        activity.dismissLoading();
        if (null != sendSmsCodeResponse && sendSmsCodeResponse.getCode() == 1) {
            if (showDialog) {
                // The dialog is created lazily and kept on the activity, so later voice requests
                // reuse the same instance.
                if (null == activity.voiceDialog) {
                    activity.voiceDialog = new VoiceAlertDialog(activity);
                }
                activity.voiceDialog.show();
            } else {
                activity.countDown = new MinuteCountDownTimer(activity.countdownMillis, activity.tickMillis);
                activity.countDown.setListener(activity.countDownListener);
                activity.countDown.start();
                // Stores the send time in common prefs; LoginCountdownListener sets it back to 0
                // when the countdown ends.
                PrefsFactory.getCommonPrefs().putLong("get_msg_start_time", System.currentTimeMillis());
                activity.mTvSend.setTextColor(activity.getResources().getColor(R.color.font_gray));
                // The button stays grey and disabled until the countdown's onFinish re-enables it.
                activity.mTvSend.setEnabled(false);
            }
        } else if (null != sendSmsCodeResponse) {
            ToastUtils.showToast(sendSmsCodeResponse.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showNetworkError();
        activity.dismissLoading();
    }
}
