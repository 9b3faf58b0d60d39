/*
 * Refreshes the cached user profile on the main screen. When the reply carries profile data, it is
 * saved to user prefs and the activity then updates the student tab's visibility. Otherwise
 * nothing changes.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.prefs.PrefsFactory;

import com.android.volley.extend.ResponseListener;

class MainUserInfoListener extends ResponseListener {

    final MainActivity activity;

    MainUserInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object o) {
        handleUserInfo((UserInfoResponse) o);
    }

    public void handleUserInfo(UserInfoResponse userInfoResponse) {
        // The response code is not checked; only the presence of profile data decides.
        if (null != userInfoResponse.getInfomation()) {
            UserInfo userInfo = userInfoResponse.getInfomation();
            PrefsFactory.getUserPrefs().saveUser(userInfo);
            activity.updateStudentTabVisibility();
        }
    }
}
