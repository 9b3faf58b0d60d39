/*
 * Handles the reply to MyFeedbackActivity's quote submit: loading is dismissed first, then code 1
 * sends a local broadcast and closes the screen, any other code shows the server message, and
 * errors go to VolleyErrorHandler.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.coach.model.json.JsonFeedback;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Answer to a submitted quote. On code 1 the enquiry list hears of it (quote_success with the
 * query id and the points earned) and the screen closes.
 */
class PostFeedbackCallback extends ResponseListener<JsonFeedback> {
    final MyFeedbackActivity activity;

    PostFeedbackCallback(MyFeedbackActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(JsonFeedback response) {
        activity.dismissLoading();
        if (response != null && response.getCode() == 1) {
            // The action string must match what receivers register for; id and point are read from
            // the activity's queryId and point fields.
            Intent intent = new Intent("cn.branonex.coach.quote_success");
            intent.putExtra("id", activity.queryId);
            intent.putExtra("point", activity.point);
            activity.sendLocalBroadcast(intent);
            activity.finish();
        } else if (response != null) {
            // The screen stays open on failure.
            ToastUtils.showToastWithView(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
