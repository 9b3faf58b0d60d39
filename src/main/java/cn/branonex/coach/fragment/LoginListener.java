/*
 * Handles the automatic login that follows a successful registration: on code 1 it stores the
 * login response and phone on RegisterActivity and moves to the next page, otherwise it shows the
 * server message; the loading dialog is closed on each path.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.ui.RegisterActivity;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class LoginListener extends ResponseListener {

    final RegisterListener registerListener;

    LoginListener(RegisterListener registerListener) {
        this.registerListener = registerListener;
    }

    @Override
    public void onResponse(Object o) {
        handleLoginResult((RegisterResponse) o);
    }

    public void handleLoginResult(RegisterResponse response) {
        if (response.getCode() == 1) {
            // 登录成功，保存登录结果和手机号，进入下一步
            if (registerListener.fragment.getActivity() != null) {
                ((RegisterActivity) registerListener.fragment.getActivity()).setLoginResponse(response);
                ((RegisterActivity) registerListener.fragment.getActivity()).setPhone(registerListener.phone);
                ((RegisterActivity) registerListener.fragment.getActivity()).nextStep();
            }
        } else {
            registerListener.fragment.loadingDialog.dismiss();
            ToastUtils.showToast(response.getMessage());
        }
        registerListener.fragment.dismissLoadingDialog();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        registerListener.fragment.loadingDialog.dismiss();
    }
}
