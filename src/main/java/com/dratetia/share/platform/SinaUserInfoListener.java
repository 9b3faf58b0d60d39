/*
 * Receives the user-info response that SinaUserInfoTask requests. A non-empty response is merged
 * into owner.args on top of the auth values and sent to shareListener.onComplete. An empty
 * response produces no callback and no release. An error reports e.a() as the code. Each reported
 * outcome clears shareListener and activity and releases ShareManager.
 */
package com.dratetia.share.platform;

import android.text.TextUtils;

import com.dratetia.share.core.ShareListener;
import com.dratetia.share.core.ShareManager;

class SinaUserInfoListener implements com.sina.a.b_2 {
	SinaShare owner;

	SinaUserInfoListener(SinaShare owner) {
		this.owner = owner;
	}

	@Override
	public void a(String response) {
		if (!TextUtils.isEmpty(response)) {
			owner.args = owner.parseResponse(response,
					owner.args);
			ShareListener listener = owner.shareListener;
			if (listener != null) {
				listener.onComplete(owner.args);
				owner.activity = null;
				owner.shareListener = null;
			}
			ShareManager.getInstance().release();
		}
	}

	@Override
	public void a(com.sina.a.d e) {
		ApiError.parse(e.getMessage());
		ShareListener listener = owner.shareListener;
		if (listener != null) {
			listener.onError(e.a());
			owner.activity = null;
			owner.shareListener = null;
		}
		ShareManager.getInstance().release();
	}

}
