/*
 * Handles the final confirmation reply on CodeSignConfirmActivity. On success it shows a toast,
 * sets RESULT_OK, broadcasts the order locally, finishes and opens the result screen. Otherwise it
 * shows the server's message.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.StudentResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class ConfirmVerifyCallback extends ResponseListener {
  final CodeSignConfirmActivity activity;

  ConfirmVerifyCallback(CodeSignConfirmActivity activity) {
    this.activity = activity;
  }

  @Override public void onResponse(Object response) {
    handleConfirmResult((StudentResponse) response);
  }

  public void handleConfirmResult(StudentResponse result) {
    activity.dismissLoading();
    if (result != null && result.getCode() == 1) {
      ToastUtils.showToastWithView("报名成功");
      // Set before finish so the activity that launched this one for result receives RESULT_OK.
      activity.setResult(Activity.RESULT_OK);

      Intent intent = new Intent("cn.branonex.coach.order_success");
      intent.putExtra("order", activity.order);
      activity.sendLocalBroadcast(intent);

      activity.finish();
      // Falls back to the activity's own order when the response carries no data.
      CodeSignResultActivity.launch(activity,
          result.getData() == null ? activity.order : result.getData().getOrder());
    } else if (result != null) {
      ToastUtils.showToastWithView(result.getMessage());
    }
  }

  @Override public void onErrorResponse(VolleyError error) {
    VolleyErrorHandler.handleError(error);
    activity.dismissLoading();
  }
}
