/*
 * Handles the reply to the final coach-info submit: code 1 opens the success screen and closes
 * registration, another code shows the server message, and on every path the loading dialog opened
 * by submitCoachInfo is dismissed.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.ui.RegisterSuccessActivity;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class CoachInfoListener extends ResponseListener {

    final RegisterCoachFragment fragment;

    CoachInfoListener(RegisterCoachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object o) {
        handleCoachInfoResult((BaseResponse) o);
    }

    public void handleCoachInfoResult(BaseResponse response) {
        // A null response shows nothing, but the dialog below is still dismissed.
        if (response != null && response.getCode() == 1) {
            fragment.startActivity(new Intent(fragment.getActivity(), RegisterSuccessActivity.class));
            fragment.getActivity().finish();
        } else if (response != null) {
            ToastUtils.showToast(response.getMessage());
        }
        fragment.dismissLoadingDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        // Errors close the dialog too, so the page is usable again.
        fragment.dismissLoadingDialog();
    }
}
