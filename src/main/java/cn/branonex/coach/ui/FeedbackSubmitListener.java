/*
 * Handles the server reply to a feedback status request, and the loading dialog is dismissed
 * first. A code of 1 updates and redraws the feedback with a success toast. Any other code toasts
 * the server's message.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class FeedbackSubmitListener extends ResponseListener {

    final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleSubmitResult((BaseResponse) o);
    }

    public void handleSubmitResult(BaseResponse baseResponse) {
        activity.dismissLoading();
        if (null != baseResponse && baseResponse.getCode() == 1) {
            // Code 1 marks the feedback status as not interested locally, then redraws the detail
            // from it.
            activity.feedback.setStatus(Feedback.STATUS_NOT_INTERESTED);
            activity.showDetail();
            ToastUtils.showToastWithView("设置成功");
        } else if (null != baseResponse) {
            ToastUtils.showToastWithView(baseResponse.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Request failures go to the shared error handler, and the loading dialog is still
        // dismissed so the screen is not left blocked.
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
