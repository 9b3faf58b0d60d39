/*
 * Receives the feedback detail reply for FeedbackActivity. Every reply, success or error, stops
 * the spinner and makes the root view visible. Only a code-1 reply stores its data in the
 * activity's feedback field and calls showDetail; any other non-null reply shows its message.
 */
package cn.branonex.coach.ui;

import android.view.View;

import cn.branonex.coach.model.json.JsonFeedback;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class FeedbackResponseListener extends ResponseListener {
    final FeedbackActivity activity;

    FeedbackResponseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleFeedback((JsonFeedback) o);
    }

    public void handleFeedback(JsonFeedback jsonFeedback) {
        activity.swipeRefreshLayout.setRefreshing(false);
        // Made visible on every outcome, so a failed load still shows the screen instead of
        // leaving it hidden.
        activity.rootView.setVisibility(View.VISIBLE);
        if (jsonFeedback != null && jsonFeedback.getCode() == 1) {
            // Stored on the activity, where FeedbackAvatarClickListener later reads it.
            activity.feedback = jsonFeedback.getData();
            activity.showDetail();
        } else if (jsonFeedback != null) {
            ToastUtils.showToastWithView(jsonFeedback.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.rootView.setVisibility(View.VISIBLE);
    }
}
