package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.SpecialListResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class SpecialServicesListener
    extends ResponseListener<SpecialListResponse> {
  final SpecialServicesActivity activity;

  SpecialServicesListener(SpecialServicesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(SpecialListResponse specialListResponse) {
    // The spinner is stopped on every outcome.
    activity.refreshLayout.setRefreshing(false);
    // Code 1 means success and replaces the adapter data. Any other code shows the server's
    // message. A null response shows nothing.
    if (specialListResponse != null && specialListResponse.getCode()==1){
      activity.serviceAdapter.replaceAll(specialListResponse.getData());
      activity.serviceAdapter.notifyDataSetChanged();
    } else if (specialListResponse != null) {
      ToastUtils.showToastWithView(specialListResponse.getMessage());
    }
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    activity.refreshLayout.setRefreshing(false);
    VolleyErrorHandler.handleError(volleyError);
  }
}
