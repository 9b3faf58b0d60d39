package cn.branonex.coach.ui;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class ProcessListener
    extends ResponseListener<BaseResponse> {
  final StudentActivity activity;

  ProcessListener(StudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(BaseResponse resp) {
    // On code 1, the student's process is set to PROCESS_DONE before the broadcast, so receivers
    // get the updated object.
    if (resp != null && resp.getCode()==1) {
      ToastUtils.showToast("操作成功");
      activity.student.setProcess(StudentActivity.PROCESS_DONE);
      Intent intent = new Intent("cn.branonex.coach.process_done");
      intent.putExtra("student", activity.student);
      LocalBroadcastManager.getInstance(CustomApplication.getInstance()).sendBroadcast(intent);
      activity.showDetail();
    } else if (resp != null) {
      ToastUtils.showToast(resp.getMessage());
    }
    // Every response dismisses the dialog directly, so loadingDialog must already exist when this
    // request is sent.
    activity.loadingDialog.dismiss();
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    VolleyErrorHandler.handleError(volleyError);
    activity.loadingDialog.dismiss();
  }
}
