/*
 * Forwards share results to the manager's caller-supplied callback. When the caller gave none,
 * success and failure fall back to a toast, and cancel is dropped silently.
 */
package cn.branonex.coach.share;

import android.os.Bundle;

import cn.branonex.coach.utils.ToastUtils;

import com.dratetia.share.api.ShareCallback;

class ShareCallbackProxy implements ShareCallback {

	final ShareManager manager;

	ShareCallbackProxy(ShareManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(Bundle bundle) {
		// The callback is read at result time, so it is whichever callback the latest show call
		// stored.
		if (manager.callback != null) {
			manager.callback.onSuccess(bundle);
		}
		else ToastUtils.showToast("分享成功");
	}

	@Override
	public void onCancel() {
		if (manager.callback != null) {
			manager.callback.onCancel();
		}
	}

	@Override
	public void onError(int i) {
		if (manager.callback != null) {
			manager.callback.onError(i);
		}
		else ToastUtils.showToast("分享失败");
	}
}
