package com.dratetia.social.callback;

import android.os.Bundle;

import com.dratetia.share.api.ShareCallback;

/**
 * The share result under its onShare* names; it is a ShareCallback, so it can be passed to the
 * share library as it is.
 */
public interface ShareResultCallback extends ShareCallback {
	void onShareSuccess(Bundle data);

	void onShareCancel();

	void onShareError(int code);

	@Override
	default void onSuccess(Bundle data) {
		onShareSuccess(data);
	}

	@Override
	default void onCancel() {
		onShareCancel();
	}

	@Override
	default void onError(int code) {
		onShareError(code);
	}
}
