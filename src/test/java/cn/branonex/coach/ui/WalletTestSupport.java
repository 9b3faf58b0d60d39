package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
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
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.model.json.WalletResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import com.android.volley.extend.ResponseListener;
import org.robolectric.Robolectric;

/** Helpers of the wallet tests: the demo coach logged in with the user stored, and the wallet cached, as the app's screens leave them. */
final class WalletTestSupport {
	private WalletTestSupport() {
	}

	/** Pumps the main looper until the condition holds (network replies come in real time), at most ~15 s of real time. */
	static void await(java.util.function.BooleanSupplier done) {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			TestSupport.settle(0);
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** TestSupport.login, waiting for each answer rather than a fixed time (slow machines). */
	static void login() {
		// a test class in another Robolectric sandbox (e.g. another graphics mode) has its own server and moved the property
		System.setProperty("coach.api.base", TestSupport.server().base());
		String phone = TestSupport.DEMO_PHONE, before = TestSupport.server().lastCode(phone);
		CoachApi.addRequest(CoachApi.sendSmsCaptchaWithTimer(phone, false, new ResponseListener<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse r) {
			}
		}), "test");
		await(() -> TestSupport.server().lastCode(phone) != null && !TestSupport.server().lastCode(phone).equals(before));
		CoachApi.addRequest(CoachApi.loginWithCaptcha(phone, TestSupport.server().lastCode(phone), new ResponseListener<RegisterResponse>() {
			@Override
			public void onResponse(RegisterResponse r) {
				RegisterResponse.LoginTokenData d = r.getData();
				PrefsFactory.getUserPrefs().saveTokens(d.getAc_token(), d.getRf_token(), d.getExpire());
			}
		}), "test");
		await(() -> !android.text.TextUtils.isEmpty(PrefsFactory.getUserPrefs().getAcToken()));
	}

	/** Logs in and stores the user as the login screen does (VerifyPhoneActivity needs the phone). */
	static void loginWithUser() {
		login();
		boolean[] saved = {false};
		CoachApi.addRequest(CoachApi.getMyCoachInfo(PrefsFactory.getUserPrefs().getAcToken(), CachePolicy.NETWORK_ONLY,
				new ResponseListener<UserInfoResponse>() {
					@Override
					public void onResponse(UserInfoResponse r) {
						PrefsFactory.getUserPrefs().saveUser(r.getInfomation());
						saved[0] = true;
					}
				}), "test");
		await(() -> saved[0]);
	}

	/** Loads the wallet from the server into the application, as WalletActivity does. */
	static Wallet loadWallet() {
		boolean[] loaded = {false};
		CoachApi.addRequest(CoachApi.getWallet(CachePolicy.NETWORK_ONLY, new ResponseListener<WalletResponse>() {
			@Override
			public void onResponse(WalletResponse r) {
				CustomApplication.getInstance().setWallet(r.getData());
				loaded[0] = true;
			}
		}), "test");
		await(() -> loaded[0]);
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
		await(() -> !v.sendView.isEnabled());
		v.codeView.setText(TestSupport.server().lastCode("pay:" + TestSupport.DEMO_PHONE));
		click(v.submitView);
		await(v::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(v).getResultCode());
		return shadowOf(v).getResultIntent();
	}

}
