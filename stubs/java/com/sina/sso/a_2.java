// Stand-in for the Sina Weibo SDK (obfuscated com.sina.sso, the SSO handler, not served by any
// registry). Weibo's single sign-on through the Weibo app is not rebuilt: an authorise call is
// answered with an error.
package com.sina.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.a.c_2;
import com.sina.a.d;

public class a_2 {

	public a_2(Object params) {
	}

	public void a(Activity activity, c_2 listener) {
		listener.a(new d("Weibo single sign-on not available"));
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}
}
