/*
 * Reports a share or log-in as a success with its Bundle, a cancel, or an error code.
 */
package com.dratetia.share.api;

import android.os.Bundle;

/**
 * Result of a share or a log-in. Called on the main thread.
 */
public interface ShareCallback {
	void onSuccess(Bundle data);

	void onCancel();

	void onError(int code);
}
