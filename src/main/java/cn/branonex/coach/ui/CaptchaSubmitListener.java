package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;

class CaptchaSubmitListener
    extends ResponseListener<BaseResponse> {
  final VerifyPhoneActivity activity;
  final String captcha;

  CaptchaSubmitListener(VerifyPhoneActivity activity, String captcha) {
    this.activity = activity;
    this.captcha = captcha;
  }

  @Override
  public void onResponse(BaseResponse resp) {
    // The submit button is re-enabled on every outcome, success or error.
    activity.submitView.setEnabled(true);
    // On code 1, the entered captcha goes back to the caller with RESULT_OK and the screen
    // finishes.
    if (resp.getCode() == 1) {
      Intent intent = new Intent();
      intent.putExtra("captcha", captcha);
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      ToastUtils.showToast(resp.getMessage());
    }
    // This runs after finish(), and dismissLoading tolerates a dialog that is missing or not
    // showing.
    activity.dismissLoading();
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    ToastUtils.showNetworkError();
    activity.submitView.setEnabled(true);
    activity.dismissLoading();
  }
}
