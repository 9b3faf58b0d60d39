/*
 * Handles the user-info request for MineFragment. A code-1 response that carries information is
 * saved to user prefs, and the fragment then redraws from the saved copy.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.prefs.PrefsFactory;

import com.android.volley.extend.ResponseListener;

/**
 * Stores the fresh user info and redraws the summary from the stored copy.
 */
class UserInfoResponseListener extends ResponseListener<UserInfoResponse> {
	final MineFragment fragment;

	UserInfoResponseListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(UserInfoResponse response) {
		// Any other response changes nothing, so the cached user stays as it was.
		if (response != null && response.getCode() == 1 && response.getInfomation() != null) {
			PrefsFactory.getUserPrefs().saveUser(response.getInfomation());
			fragment.applyCachedUserInfo();
		}
	}
}
