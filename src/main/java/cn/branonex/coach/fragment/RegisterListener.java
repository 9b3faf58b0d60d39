/*
 * Handles the reply to the register request. On code 1 it logs in with the same phone and password
 * to get a token, passing itself to LoginListener so the fragment and phone stay reachable;
 * otherwise it closes the loading dialog and shows the server message.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ObjectRequest;
import com.android.volley.extend.ResponseListener;

class RegisterListener extends ResponseListener {

    final RegisterPhoneFragment fragment;
    final String phone;
    final String password;

    RegisterListener(RegisterPhoneFragment fragment, String phone, String password) {
        this.fragment = fragment;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResponse(Object o) {
        handleRegisterResult((RegisterResponse) o);
    }

    public void handleRegisterResult(RegisterResponse response) {
        // Re-enabled on every reply; on success the loading dialog stays open until LoginListener
        // closes it.
        fragment.nextButton.setEnabled(true);
        if (response.getCode() == 1) {
            // 注册成功，然后利用手机号和密码再登录获取token
            ObjectRequest request = CoachApi.loginByPassword(phone, password, new LoginListener(RegisterListener.this));
            CoachApi.addRequest(request, "login to get token");
        } else {
            fragment.dismissLoadingDialog();
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network failure closes the dialog and re-enables the button so the user can try again.
        fragment.dismissLoadingDialog();
        VolleyErrorHandler.handleError(error);
        fragment.nextButton.setEnabled(true);
    }
}
