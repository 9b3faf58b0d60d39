package cn.branonex.coach;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.server.ApiServer;
import com.android.volley.extend.ResponseListener;
import java.time.Duration;

/** Shared by the tests: one stand-in API server per run, and a main-looper pump for network replies. */
public final class TestSupport {
	private static ApiServer server;

	private TestSupport() {
	}

	public static synchronized ApiServer server() {
		// Butter Knife turns clicks back on in a posted task; a test that ends before it runs must not leave them off.
		try {
			java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			enabled.setBoolean(null, true);
			// The location helper is a process-wide singleton: each test's new Application needs a new one.
			java.lang.reflect.Field helper = cn.branonex.coach.utils.LocationHelper.class.getDeclaredField("instance");
			helper.setAccessible(true);
			helper.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		if (server == null) {
			server = ApiServer.start(0);
		}
		System.setProperty("coach.api.base", server.base()); // another sandbox's server may have taken the property
		return server;
	}

	/** Runs the main looper for ms of app time, letting real network threads answer meanwhile. */
	public static void settle(long ms) {
		for (long t = 0; t <= ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static final String DEMO_PHONE = "13800000000";

	/** Logs the demo coach in through the app's own API calls and stores the tokens, as the login screen does. */
	public static void login() {
		server();
		CoachApi.addRequest(CoachApi.sendSmsCaptchaWithTimer(DEMO_PHONE, false, new ResponseListener<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse r) {
			}
		}), "test");
		settle(1500);
		CoachApi.addRequest(CoachApi.loginWithCaptcha(DEMO_PHONE, server.lastCode(DEMO_PHONE), new ResponseListener<RegisterResponse>() {
			@Override
			public void onResponse(RegisterResponse r) {
				RegisterResponse.LoginTokenData d = r.getData();
				PrefsFactory.getUserPrefs().saveTokens(d.getAc_token(), d.getRf_token(), d.getExpire());
			}
		}), "test");
		settle(1500);
	}
}
