// Stand-in for the Sina Weibo SDK (obfuscated com.sina.a, not served by any registry): the access
// token (parse from the OAuth answer, validity, uid, token, expiry time).
package com.sina.a;

import android.os.Bundle;
import android.text.TextUtils;

public class a_2 {
	String token = "";
	String uid = "";
	long expiresTime;

	/** Parses access_token, uid and expires_in (seconds) of an OAuth answer. */
	public static a_2 a(Bundle values) {
		if (values == null) return null;
		a_2 t = new a_2();
		t.token = values.getString("access_token", "");
		t.uid = values.getString("uid", "");
		try {
			t.expiresTime = System.currentTimeMillis() + Long.parseLong(values.getString("expires_in", "0")) * 1000;
		} catch (NumberFormatException e) {
			t.expiresTime = 0;
		}
		return t;
	}

	/** Valid: a token that has not expired. */
	public boolean a() {
		return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
	}

	public String c() {
		return uid;
	}

	public String d() {
		return token;
	}

	public long e() {
		return expiresTime;
	}
}
