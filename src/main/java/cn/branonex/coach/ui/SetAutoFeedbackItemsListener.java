/*
 * Receives the auto feedback list reply for SetAutoFeedbackActivity; onResponse passes it to
 * handleAutoFeedbackResponse, which signals the activity through onFeedbackUpdated.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.json.AutoFeedbackList;

import com.android.volley.extend.ResponseListener;

class SetAutoFeedbackItemsListener extends ResponseListener<AutoFeedbackList> {
    final SetAutoFeedbackActivity activity;

    SetAutoFeedbackItemsListener(SetAutoFeedbackActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onResponse(AutoFeedbackList autoFeedbackList) {
        handleAutoFeedbackResponse(autoFeedbackList);
    }

    /**
     * Nothing from the list itself is handed on; only the success code matters here.
     */
    public void handleAutoFeedbackResponse(AutoFeedbackList autoFeedbackList) {
        // Only code 1 calls onFeedbackUpdated. Other codes are ignored without a message, and
        // network errors are not handled here.
        if (autoFeedbackList.getCode() == 1) {
            this.activity.onFeedbackUpdated();
        }
    }
}
