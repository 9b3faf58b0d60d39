/*
 * Handles a token refresh reply on the main screen. Code 1 saves the new token pair when data is
 * present. Code 6 removes only the stored KEY_AC_TOKEN, and every other code is ignored.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.prefs.UserPrefs;

class MainTokenListener extends ResponseListener {

    final MainActivity activity;

    MainTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleTokenResult((RegisterResponse) o);
    }

    public void handleTokenResult(RegisterResponse resp) {
        if (resp.getCode() == 1) {
            RegisterResponse.LoginTokenData loginData = resp.getData();
            if (null != loginData) {
                activity.userManager.saveTokens(loginData.getAc_token(), loginData.getRf_token(), loginData.getExpire());
            }
        }  else if (resp.getCode() == 6) {
            activity.userManager.removeKey(UserPrefs.KEY_AC_TOKEN);
        }
    }

    /**
     * Request failures are ignored, leaving the stored tokens unchanged.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
