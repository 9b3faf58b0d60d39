// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent, not served by any registry). QQ is not
// rebuilt. Whether QQ counts as installed is Util.isMobileQQSupportShare (system property
// coach.qq.installed, default false); not installed, every call is answered with an error. A share
// is accepted and answered as QQ answers ({"ret":0}); a log-in is answered with a fresh token and openid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
	final QQToken token;

	Tencent(String appId) {
		token = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public int login(Activity activity, String scope, IUiListener listener) {
		answer(listener, "access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", "7776000",
				"openid", UUID.randomUUID().toString().replace("-", ""), "ret", "0");
		return 0;
	}

	/**
	 * This stub always returns false and never calls the listener, unlike the QQ SDK, which passes
	 * a QQ result to the listener.
	 */
	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, "ret", "0");
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, "ret", "0");
	}

	public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
		answer(listener, "ret", "0");
	}

	/**
	 * The expiresIn argument is ignored in this stub, unlike the QQ SDK, which keeps the expiry
	 * with the token.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		token.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		token.openId = openId;
	}

	public QQToken getQQToken() {
		return token;
	}

	static void answer(final IUiListener listener, String... keyValues) {
		if (!Util.isMobileQQSupportShare(null)) {
			new Handler(Looper.getMainLooper()).post(() -> listener.onError(new UiError(-6, "QQ is not installed")));
			return;
		}
		final JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keyValues.length; i += 2) json.put(keyValues[i], keyValues[i + 1]);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(json));
	}
}
