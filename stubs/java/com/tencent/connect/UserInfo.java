// Stand-in for the QQ open SDK (com.tencent.connect.UserInfo, not served by any registry). The QQ
// user-info service is not rebuilt, so the request is answered with an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

	public UserInfo(Context context, QQToken token) {
	}

	public void getUserInfo(final IUiListener listener) {
		new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ user info service not available")));
	}
}
