/*
 * On a code 1 reply, caches the auto-quote list in the application and then asks the activity to
 * redraw its fee hint. Other replies are ignored, and no error handler is overridden here.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.AutoFeedbackList;

import com.android.volley.extend.ResponseListener;

/**
 * Stores the auto-quote settings (they carry the school's fee range) and shows the range as hint.
 */
class AutoFeedbacksCallback extends ResponseListener<AutoFeedbackList> {
    final MyFeedbackActivity activity;

    AutoFeedbacksCallback(MyFeedbackActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(AutoFeedbackList response) {
        if (response != null && response.getCode() == 1) {
            CustomApplication.getInstance().setAutoFeedbackItems(response.getData());
            activity.updateFeeHint();
        }
    }
}
