/*
 * Completes the ignore-student request started by QuotedFeedbackFragment.ignoreStudent. Both the
 * response and error paths dismiss the loading dialog. On code 1 it shows a toast, adds the
 * pending feedback to the adapter, sets that feedback's status to 6 and redraws. Other codes show
 * the server message, and network errors go to VolleyErrorHandler.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

class IgnoreStudentResponseListener extends ResponseListener<BaseResponse> {
    final QuotedFeedbackFragment fragment;

    IgnoreStudentResponseListener(QuotedFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseResponse response) {
        handleIgnoreResult(response);
    }

    public void handleIgnoreResult(BaseResponse response) {
        fragment.dismissLoadingDialog();
        if (response != null && response.getCode() == 1) {
            ToastUtils.showToastWithView("设置成功");
            // Reads the fragment's pendingFeedback as it stands when the response arrives.
            fragment.adapter.addFeedback(fragment.pendingFeedback);
            fragment.pendingFeedback.setStatus(6);
            fragment.adapter.notifyDataSetChanged();

        } else if (response != null) {
            ToastUtils.showToastWithView(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        fragment.dismissLoadingDialog();
    }
}
