/*
 * Response listener for SignListFragment's exam-result request. Success and error both close the
 * fragment's loading dialog: success after toasting the server message, error after the shared
 * error handling.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.ExamResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

/**
 * Handles the pass/fail submission from SignListFragment. The loading dialog is dismissed on both
 * paths.
 */
class SignListExamResponseListener extends ResponseListener {
    final SignListFragment fragment;

    SignListExamResponseListener(SignListFragment signListFragment) {
        this.fragment = signListFragment;
    }

    @Override
    public void onResponse(Object o) {
        // The listener type is raw, so the body is cast to ExamResponse here.
        handleExamResult((ExamResponse) o);
    }

    public void handleExamResult(ExamResponse response) {
        // The list is not reloaded after a submission. Only the server message is shown.
        ToastUtils.showToastWithView(response.getMessage());
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The base handling runs before VolleyErrorHandler, and the dialog is closed last.
        super.onErrorResponse(volleyError);
        VolleyErrorHandler.handleError(volleyError);
        fragment.dismissLoadingDialog();
    }
}
