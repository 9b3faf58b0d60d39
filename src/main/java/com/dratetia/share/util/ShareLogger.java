package com.dratetia.share.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs platform answers and keeps the Weibo log-in token between runs.
 */
public class ShareLogger {
	static final String PREFS = "clshare_login";

	public static void log(Context context, int platform, Bundle extra, String response) {
		Log.d("ShareLogger", "platform " + platform + ": " + response);
	}

	/** The stored Weibo token, or null. */
	public static com.sina.a.a_2 getSsoInfo(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.contains("access_token")) return null;
		Bundle values = new Bundle();
		values.putString("access_token", prefs.getString("access_token", ""));
		values.putString("uid", prefs.getString("uid", ""));
		values.putString("expires_in", String.valueOf((prefs.getLong("expires_time", 0) - System.currentTimeMillis()) / 1000));
		return com.sina.a.a_2.a(values);
	}

	public static void saveLoginInfo(Context context, int platform, com.sina.a.a_2 token, Bundle extra) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("access_token", token.d())
				.putString("uid", token.c())
				.putLong("expires_time", token.e())
				.apply();
	}
}
