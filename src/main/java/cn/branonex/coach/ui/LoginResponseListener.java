/*
 * Handles the login reply. Code 1 passes the response to the activity and resets the stored
 * "csy_to_s" value to 0. Any other code dismisses loading and toasts the server message.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.ToastUtils;

class LoginResponseListener extends ResponseListener {

    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleLoginResult((RegisterResponse) o);
    }

    public void handleLoginResult(RegisterResponse loginResponse) {
        if (loginResponse.getCode() == 1) {
            activity.onLoginResponse(loginResponse);
            PrefsFactory.getUserPrefs().putLong("csy_to_s", 0L);
        } else {
            activity.dismissLoading();
            ToastUtils.showToast(loginResponse.getMessage());
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Any request failure shows the generic network error rather than a server message, then
        // dismisses loading.
        ToastUtils.showNetworkError();
        activity.dismissLoading();
    }
}
