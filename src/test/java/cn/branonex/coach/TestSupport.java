package cn.branonex.coach;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import cn.branonex.coach.server.ApiServer;
import java.time.Duration;

/** Shared by the tests: one stand-in API server per run, and a main-looper pump for network replies. */
public final class TestSupport {
	private static ApiServer server;

	private TestSupport() {
	}

	public static synchronized ApiServer server() {
		if (server == null) {
			server = ApiServer.start(0);
			System.setProperty("coach.api.base", server.base());
		}
		return server;
	}

	/** Runs the main looper for ms of app time, letting real network threads answer meanwhile. */
	public static void settle(long ms) {
		for (long t = 0; t <= ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
