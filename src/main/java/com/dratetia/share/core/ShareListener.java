/*
 * Maps the handlers' result names onto the callback: onComplete becomes onSuccess, and onError and
 * onFailed both become onError with the same code. The callback must be non-null, because it is
 * called without a check.
 */
package com.dratetia.share.core;

import android.os.Bundle;

/**
 * What a platform handler reports to; it passes each result on to the share's callback.
 */
public class ShareListener {
	final ShareCallback callback;

	ShareListener(ShareCallback callback) {
		this.callback = callback;
	}

	public void onComplete(Bundle data) {
		callback.onSuccess(data);
	}

	public void onCancel() {
		callback.onCancel();
	}

	public void onError(int code) {
		callback.onError(code);
	}

	public void onFailed(int code) {
		callback.onError(code);
	}
}
