/*
 * Handles the reply to RecruitInfoActivity's submit: loading is dismissed first, code 1 closes the
 * screen with RESULT_OK, any other code shows the server message, and a network error goes to
 * VolleyErrorHandler.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Answer to the recruiting info submit: on code 1 the screen closes with RESULT_OK.
 */
class CompleteInfoResponseListener extends ResponseListener<BaseResponse> {
    final RecruitInfoActivity activity;

    CompleteInfoResponseListener(RecruitInfoActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(BaseResponse response) {
        activity.dismissLoading();
        // A null response only dismisses loading and shows no message.
        if (response != null && response.getCode() == 1) {
            ToastUtils.showToastWithView("提交成功");
            // The result is set before finish so the caller receives RESULT_OK.
            activity.setResult(RecruitInfoActivity.RESULT_OK);
            activity.finish();
        } else if (response != null) {
            ToastUtils.showToastWithView(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
