/*
 * Handles the server's answer on whether a phone number is already registered. Code 1 goes on to
 * registration with the page's inputs, code 14 sends the user to the login screen with the number
 * attached, and any other code shows the server message.
 */
package cn.branonex.coach.fragment;

import android.content.Intent;

import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.ui.LoginActivity;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class CheckPhoneListener extends ResponseListener {

    final RegisterPhoneFragment fragment;
    final String phone;

    CheckPhoneListener(RegisterPhoneFragment registerPhoneFragment, String phone) {
        this.fragment = registerPhoneFragment;
        this.phone = phone;
    }

    @Override
    public void onResponse(Object o) {
        handleCheckPhoneResult((BaseResponse) o);
    }

    public void handleCheckPhoneResult(BaseResponse response) {
        // Re-enabled first because checkPhoneRegistered disabled it before sending; on the code 1
        // path register() disables it again.
        fragment.nextButton.setEnabled(true);
        if (response.getCode() == 1) {
            // 手机号没有被注册过，尝试注册
            fragment.register("教练" + phone.substring(7), fragment.passwordInput.getText().toString(), phone, fragment.codeInput.getText().toString());
        } else if (response.getCode() == 14) {
            // 手机号已被注册
            ToastUtils.showToast("该手机号已注册，请直接登录");
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // The number is passed under the key tag_phone_num, and finish() below closes the
            // registration screen so Back does not return to it.
            intent.putExtra("tag_phone_num", phone);
            fragment.startActivity(intent);
            fragment.getActivity().finish();
        } else {
            ToastUtils.showToast(response.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VolleyErrorHandler.handleError(error);
        // A transport failure also re-enables the button so the user can retry.
        fragment.nextButton.setEnabled(true);
    }
}
