/*
 * Handles the same exam result for SignPlanFragment. The ExamResponse message is toasted, and the
 * loading dialog is dismissed on both success and error.
 */
package cn.branonex.coach.fragment;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.ExamResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

/**
 * Handles the pass or fail update. It only shows the server message and closes the loading dialog.
 */
class SignPlanExamResponseListener extends ResponseListener{
    final SignPlanFragment fragment;

    SignPlanExamResponseListener(SignPlanFragment signPlanFragment){
        this.fragment = signPlanFragment;
    }

    public void onResponse(Object resp){
        // The body arrives untyped and is cast to ExamResponse.
        handleExamResult((ExamResponse) resp);
    }

    public void handleExamResult(ExamResponse examResponse){
        // The message is shown before the dialog closes; nothing in the plan is redrawn.
        ToastUtils.showToastWithView(examResponse.getMessage());
        this.fragment.dismissLoadingDialog();
    }

    public void onErrorResponse(VolleyError volleyError){
        // The loading dialog is closed on error as well.
        super.onErrorResponse(volleyError);
        VolleyErrorHandler.handleError(volleyError);
        this.fragment.dismissLoadingDialog();
    }

}
