/*
 * Helpers for the wallet tests. loadWallet fetches the wallet over the network and caches it in
 * the application, then returns it. verifyPhone runs the verification screen with the code the
 * server sent and returns its result intent for the screen that asked for verification.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.TestSupport;
import com.android.volley.extend.CachePolicy;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.model.json.WalletResponse;
import com.android.volley.extend.ResponseListener;
import org.robolectric.Robolectric;

/** Helpers of the wallet tests: the wallet cached and the phone verified, as the app's screens leave them. */
final class WalletTestSupport {
	/**
	 * Only static helpers, so no instances.
	 */
	private WalletTestSupport() {
	}

	/** Loads the wallet from the server into the application, as WalletActivity does. */
	static Wallet loadWallet() {
		// A one-element array lets the listener mark completion for the await below.
		boolean[] loaded = {false};
		// NETWORK_ONLY skips any cached wallet, so the returned data is fresh from the server.
		CoachApi.addRequest(CoachApi.getWallet(CachePolicy.NETWORK_ONLY, new ResponseListener<WalletResponse>() {
			@Override
			public void onResponse(WalletResponse r) {
				CustomApplication.getInstance().setWallet(r.getData());
				loaded[0] = true;
			}
		}), "test");
		// Blocks until the response has been applied. The getter below then returns what was just
		// loaded.
		TestSupport.await(() -> loaded[0]);
		return CustomApplication.getInstance().getWallet();
	}

	/** The verify-phone screen sends the pay-bind code on opening; the typed code comes back as the result. */
	static Intent verifyPhone() {
		VerifyPhoneActivity v = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
		// The send button turns disabled once the code has been sent, so the server has a code to
		// read.
		TestSupport.await(() -> !v.sendView.isEnabled());
		v.codeView.setText(TestSupport.server().lastCode("pay:" + TestSupport.DEMO_PHONE));
		TestSupport.click(v.submitView);
		// Waits for the screen to finish. Its result is only complete after that.
		TestSupport.await(v::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
		return shadowOf(v).getResultIntent();
	}
}
