package cn.branonex.coach.ui;

import cn.branonex.coach.utils.MinuteCountDownTimer;
import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.dialog.VoiceAlertDialog;

class SendCodeListener
    extends ResponseListener<BaseResponse> {
  final VerifyPhoneActivity activity;
  final boolean needVoice;

  SendCodeListener(VerifyPhoneActivity activity, boolean needVoice) {
    this.activity = activity;
    this.needVoice = needVoice;
  }

  @Override
  public void onResponse(BaseResponse resp) {
    activity.dismissLoading();
    // The send time is stored before the result code is checked, so a rejected request also
    // records it.
    activity.getDataStore().putLong("get_msg_start_time", System.currentTimeMillis());
    if (resp != null && resp.getCode()==1) {
      activity.descView.setText("验证码已发送至 " + activity.phone);
      // A voice request shows the reused dialog and does not start a countdown or disable the send
      // button.
      if (needVoice) {
        if (activity.voiceDialog == null) {
          activity.voiceDialog = new VoiceAlertDialog(activity);
        }
        activity.voiceDialog.show();
      } else {
        // A new countdown replaces the field. The send button stays disabled until
        // CountdownListener.onFinish re-enables it.
        activity.countDown = new MinuteCountDownTimer(activity.countdownMillis,activity.tickInterval);
        activity.countDown.setListener(activity.countListener);
        activity.countDown.start();
        activity.sendView.setEnabled(false);
      }
    } else if (resp != null) {
      ToastUtils.showToast(resp.getMessage());
    }
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    ToastUtils.showNetworkError();
    activity.dismissLoading();
  }
}
