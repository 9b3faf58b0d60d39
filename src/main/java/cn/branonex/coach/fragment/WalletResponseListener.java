/*
 * Handles the wallet request for MineFragment. A code-1 response is stored on CustomApplication,
 * and other codes change nothing.
 */
package cn.branonex.coach.fragment;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.WalletResponse;

import com.android.volley.extend.ResponseListener;

/**
 * Keeps the loaded wallet on the application and redraws the wallet block while the view exists.
 */
class WalletResponseListener extends ResponseListener<WalletResponse> {
	final MineFragment fragment;

	WalletResponseListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(WalletResponse response) {
		if (response != null && response.getCode() == 1) {
			CustomApplication.getInstance().setWallet(response.getData());
			// The request can finish after the view is destroyed; the wallet is stored anyway and
			// only the redraw is skipped.
			if (fragment.getView() != null) {
				fragment.updateWallet();
			}
		}
	}
}
