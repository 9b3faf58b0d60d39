/*
 * Completes login once the user profile arrives for a freshly issued token pair. On code 1 with
 * profile data, it saves the tokens from the login reply and the profile, then tags analytics with
 * the user id. It then broadcasts login success locally, opens MainActivity and closes the login
 * screen. On any other code or a null response, it clears stored tokens and toasts the server
 * message when there is one.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.analytics.AnalyticsTracker;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.ObjectUtils;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class LoginUserInfoListener extends ResponseListener {

    final LoginActivity activity;
    final RegisterResponse.LoginTokenData loginData;

    LoginUserInfoListener(LoginActivity activity, RegisterResponse.LoginTokenData loginData) {
        this.activity = activity;
        this.loginData = loginData;
    }

    @Override
    public void onResponse(Object o) {
        handleUserInfo((UserInfoResponse) o);
    }

    public void handleUserInfo(UserInfoResponse userInfoResponse) {
        if (ObjectUtils.isNotNull(userInfoResponse) && userInfoResponse.getCode() == 1) {
            // A successful code without profile data is treated as failure: the tokens are not
            // saved and the method returns at once.
            if (null == userInfoResponse.getInfomation()) {
                ToastUtils.showToast("获取用户信息失败");
                return;
            }
            UserInfo userInfo = userInfoResponse.getInfomation();
            // Tokens come from the login reply held in loginData, not from this response. They are
            // saved before the broadcast so receivers see them stored.
            PrefsFactory.getUserPrefs().saveTokens(loginData.getAc_token(),
                    loginData.getRf_token(), loginData.getExpire());
            PrefsFactory.getUserPrefs().saveUser(userInfo);
            AnalyticsTracker.setUserId(CustomApplication.getInstance(),
                    String.valueOf(userInfo.getUid()));
            Intent intent = new Intent("cn.branonex.coach.receiver_login_success");
            activity.localBroadcastManager.sendBroadcast(intent);

            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();

        } else {
            PrefsFactory.getUserPrefs().clearTokens();
            if (ObjectUtils.isNotNull(userInfoResponse)) {
                ToastUtils.showToast(userInfoResponse.getMessage());
            }
        }
        activity.dismissLoading();
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        super.onErrorResponse(volleyError);
        VolleyErrorHandler.handleError(volleyError);
        activity.dismissLoading();
    }
}
