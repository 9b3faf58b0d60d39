/*
 * Handles the sign-up reply on CodeSignActivity. Success broadcasts the order locally under the
 * order_success action, finishes the activity and opens the result screen; failure shows the
 * server message. Unlike the confirm flow, it sets no activity result.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.StudentResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class SignCodeCallback extends ResponseListener {
    final CodeSignActivity activity;

    SignCodeCallback(CodeSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleOrderResult((StudentResponse) o);
    }

    public void handleOrderResult(StudentResponse result) {
        activity.dismissLoading();
        if (result != null && result.getCode() == 1) {
            Intent intent = new Intent("cn.branonex.coach.order_success");
            // The broadcast carries the activity's own order, not the one the server returned.
            intent.putExtra("order", activity.order);
            activity.sendLocalBroadcast(intent);

            activity.finish();
            // Uses the returned order when the response has data, and the local order otherwise.
            CodeSignResultActivity.launch(activity, result.getData() == null ? activity.order : result.getData().getOrder());
        } else if (result != null) {
            ToastUtils.showToastWithView(result.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
