package cn.branonex.coach.ui;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.StudentResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class StudentListener
    extends ResponseListener<StudentResponse> {
  final StudentActivity activity;

  StudentListener(StudentActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(StudentResponse studentResponse) {
    // The detail root is made visible even when the response carries no data.
    activity.swipeRefreshLayout.setRefreshing(false);
    activity.stuRoot.setVisibility(View.VISIBLE);
    activity.dismissLoading();
    // A missing response leaves the current student unchanged. Missing data shows the server's
    // message.
    if (studentResponse != null && studentResponse.getData() != null) {
      activity.student = studentResponse.getData();
      activity.showDetail();
    } else if (studentResponse != null) {
      ToastUtils.showToastWithView(studentResponse.getMessage());
    }
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    VolleyErrorHandler.handleError(volleyError);
    activity.swipeRefreshLayout.setRefreshing(false);
    activity.dismissLoading();
  }
}
