/*
 * Sets up and drives the app under Robolectric for the UI tests. server() runs first in every
 * test, and login() also calls it. Whenever Robolectric has handed out a new Application, it
 * resets the process-wide singletons; it then starts one ApiServer for the whole JVM and points
 * the app at it through the coach.api.base property. settle and await pump the main looper while
 * real sockets answer on other threads, and pending reads Volley's in-flight set so settle knows
 * when replies are done. click and login drive views the way a user's touches would.
 */
package cn.branonex.coach;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.server.ApiServer;
import cn.branonex.coach.ui.LoginActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Shared by the tests: one stand-in API server per run, a main-looper pump for network replies, the user's click and login. */
public final class TestSupport {
	/**
	 * Created once on first use and shared by every later test in the same class loader; port 0
	 * lets the system pick a free port.
	 */
	private static ApiServer server;
	/**
	 * The Application seen at the last reset; comparing against it makes the reset run once per
	 * test, not on every server() call.
	 */
	private static android.app.Application app;

	private TestSupport() {
	}

	public static synchronized ApiServer server() {
		// Butter Knife turns clicks back on in a posted task; a test that ends before it runs must not leave them off.
		try {
			java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
			enabled.setAccessible(true);
			// The field is static, hence the null receiver.
			enabled.setBoolean(null, true);
			// The location helper, the prefs (with the user they cache) and the request queue are process-wide: each test's new
			// Application needs new ones, and a past test's requests are cancelled (their replies would write into the new prefs).
			if (app != RuntimeEnvironment.getApplication()) {
				app = RuntimeEnvironment.getApplication();
				java.lang.reflect.Field queue = com.android.volley.extend.VolleyClient.class.getDeclaredField("requestQueue");
				queue.setAccessible(true);
				// The client may not have built a queue yet, so the old queue can be null.
				com.android.volley.RequestQueue old = (com.android.volley.RequestQueue) queue.get(CoachApi.getClient());
				if (old != null) {
					// The predicate accepts every request, so all are cancelled whatever their
					// tag; stop() then ends the queue's dispatcher threads.
					old.cancelAll(request -> true);
					old.stop();
				}
				// Cleared after stopping, so the stopped queue is no longer reachable through the
				// client.
				queue.set(CoachApi.getClient(), null);
				java.lang.reflect.Field helper = cn.branonex.coach.utils.LocationHelper.class.getDeclaredField("instance");
				helper.setAccessible(true);
				helper.set(null, null);
				// Every static field of PrefsFactory is nulled, so any field added there is reset
				// too. The class must therefore hold no static final fields, since setting one
				// throws IllegalAccessException, which surfaces here as IllegalStateException.
				for (java.lang.reflect.Field f : cn.branonex.coach.prefs.PrefsFactory.class.getDeclaredFields()) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		} catch (ReflectiveOperationException e) {
			// A renamed or absent field fails every test at this point rather than letting tests
			// run against stale state.
			throw new IllegalStateException(e);
		}
		if (server == null) {
			// Started only when no server exists, so later tests keep the same port and seeded
			// data.
			server = ApiServer.start(0);
		}
		System.setProperty("coach.api.base", server.base()); // another sandbox's server may have taken the property
		return server;
	}

	/** Runs the main looper for ms of app time, letting real network threads answer meanwhile, then (app time held) until the app's requests are answered. */
	public static void settle(long ms) {
		// Worked example: settle(3000) makes 61 passes (t = 0 to 3000) that each advance the clock
		// 50 ms, then keeps going with the clock held while requests are pending, for at most t <
		// 18000, i.e. 300 more passes; settle(0) is a single pass that advances 50 ms and never
		// waits for pending requests.
		for (long t = 0; t <= ms || (ms > 0 && t < ms + 15000 && !pending().isEmpty()); t += 50) {
			// Past ms the looper only runs what is due at the current time, so queued replies are
			// delivered without timeouts or delayed tasks firing.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(t <= ms ? 50 : 0));
			try {
				// Real time for the network threads and the server to answer between passes.
				Thread.sleep(40);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The requests in the app's Volley queue that are not yet answered (a request leaves the set once its reply is delivered). */
	private static java.util.Set<?> pending() {
		try {
			java.lang.reflect.Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
			current.setAccessible(true);
			// Copied while holding the set's monitor, so the caller iterates a snapshot rather
			// than the live set that Volley's threads change.
			java.util.Set<?> requests = (java.util.Set<?>) current.get(CoachApi.getClient().getRequestQueue());
			synchronized (requests) {
				return new java.util.HashSet<>(requests);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Pumps the main looper until the condition holds (network replies come in real time), at most ~15 s of real time. */
	public static void await(java.util.function.BooleanSupplier done) {
		// Each pass advances the app clock 50 ms and sleeps 40 ms twice, so 300 passes cover 15 s
		// of app time; when the limit is reached it returns quietly and leaves the failure to the
		// caller's assertion.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			settle(0);
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Runs the steps with the app pointed at a closed port, so that its requests fail as with no network. */
	public static void offline(Runnable steps) {
		// Precondition: server() has set the property already, since restoring a null value would
		// make setProperty throw NullPointerException.
		String base = System.getProperty("coach.api.base");
		System.setProperty("coach.api.base", "http://127.0.0.1:1");
		try {
			steps.run();
		} finally {
			// Restored in finally, so an assertion failing inside steps does not leave later steps
			// pointed at the closed port.
			System.setProperty("coach.api.base", base);
		}
	}

	/** Clicks as the user does: a label's touch goes to its nearest clickable parent; Butter Knife's debounce re-arms on the next looper pass. */
	public static void click(View v) {
		while (!v.hasOnClickListeners()) v = (View) v.getParent();
		// Precondition: v or one of its ancestors has a click listener, since the walk casts each
		// parent to View; idle() afterwards runs the posted debounce re-enable so the next click
		// is not swallowed.
		v.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static final String DEMO_PHONE = "13800000000";

	/**
	 * Logs the demo coach in on the login screen, as the user does: the screen's own listeners store the tokens
	 * and the coach's profile. The main screen it then opens is left to the caller.
	 */
	public static void login() {
		server();
		ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity a = c.get();
		// The code from an earlier send, possibly left by a previous test on the same server, so
		// the wait below ends only on a newly issued code.
		String before = server.lastCode(DEMO_PHONE);
		((EditText) a.findViewById(R.id.login_phone)).setText(DEMO_PHONE);
		click(a.findViewById(R.id.login_send));
		await(() -> server.lastCode(DEMO_PHONE) != null && !server.lastCode(DEMO_PHONE).equals(before));
		((EditText) a.findViewById(R.id.login_code)).setText(server.lastCode(DEMO_PHONE));
		click(a.findViewById(R.id.login_submit));
		// The login screen finishes itself after a successful submit, so once isFinishing is true
		// the tokens and profile are stored.
		await(a::isFinishing);
		// The screen's lifecycle is ended so it outlives nothing, and the queued main-screen
		// intent is dropped so the caller's getNextStartedActivity sees only its own starts.
		c.pause().stop().destroy();
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}
}
