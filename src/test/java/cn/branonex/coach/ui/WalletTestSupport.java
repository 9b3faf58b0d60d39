package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.TestSupport;
import com.android.volley.extend.CachePolicy;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.model.json.WalletResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import com.android.volley.extend.ResponseListener;
import org.robolectric.Robolectric;

/** Helpers of the wallet tests: the demo coach logged in with the user stored, and the wallet cached, as the app's screens leave them. */
final class WalletTestSupport {
	private WalletTestSupport() {
	}

	/** Logs in and stores the user as the login screen does (VerifyPhoneActivity needs the phone). */
	static void loginWithUser() {
		TestSupport.login();
		CoachApi.addRequest(CoachApi.getMyCoachInfo(PrefsFactory.getUserPrefs().getAcToken(), CachePolicy.NETWORK_ONLY,
				new ResponseListener<UserInfoResponse>() {
					@Override
					public void onResponse(UserInfoResponse r) {
						PrefsFactory.getUserPrefs().saveUser(r.getInfomation());
					}
				}), "test");
		TestSupport.settle(1500);
	}

	/** Loads the wallet from the server into the application, as WalletActivity does. */
	static Wallet loadWallet() {
		CoachApi.addRequest(CoachApi.getWallet(CachePolicy.NETWORK_ONLY, new ResponseListener<WalletResponse>() {
			@Override
			public void onResponse(WalletResponse r) {
				CustomApplication.getInstance().setWallet(r.getData());
			}
		}), "test");
		TestSupport.settle(1500);
		return CustomApplication.getInstance().getWallet();
	}

	/**
	 * Clicks as the user does. Butterknife's click debounce is let go by a main-looper post; a test that ended
	 * before it ran leaves it shut for the next test, so it is opened first.
	 */
	static void click(View v) {
		try {
			java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			f.setAccessible(true);
			f.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The verify-phone screen sends the pay-bind code on opening; the typed code comes back as the result. */
	static Intent verifyPhone() {
		VerifyPhoneActivity v = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
		TestSupport.settle(1500);
		assertFalse(v.sendView.isEnabled());
		v.codeView.setText(TestSupport.server().lastCode("pay:" + TestSupport.DEMO_PHONE));
		click(v.submitView);
		TestSupport.settle(1500);
		assertTrue(v.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
		return shadowOf(v).getResultIntent();
	}

}
