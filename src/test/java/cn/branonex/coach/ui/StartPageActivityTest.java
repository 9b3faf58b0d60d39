/*
 * Tests the splash screen's routing. After its delay it finishes and opens login when no token is
 * stored, and opens main when a valid token is. If the activity is destroyed before the delay runs
 * out, nothing is opened.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.prefs.PrefsFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartPageActivityTest {
	@Before
	public void setUp() {
		TestSupport.server();
	}

	/**
	 * Advances 2.1 s of looper time so the delayed routing has run. Then it checks that the splash
	 * finished and returns the screen it started.
	 */
	private Intent launch() {
		StartPageActivity a = Robolectric.buildActivity(StartPageActivity.class).setup().get();
		TestSupport.settle(2100);
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void routesToLoginWithoutToken() {
		assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void routesToMainWithToken() {
		// The expiry is one day ahead in epoch seconds. For example, now plus 86400 gives a token
		// that is still valid when routing runs.
		PrefsFactory.getUserPrefs().saveTokens("ac", "rf", System.currentTimeMillis() / 1000 + 86400);
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void leftDuringSplashOpensNothing() {
		org.robolectric.android.controller.ActivityController<StartPageActivity> c = Robolectric.buildActivity(StartPageActivity.class).setup();
		// Leaves the splash before its delay ends.
		c.pause().stop().destroy();
		TestSupport.settle(2100);
		// Null means the pending routing was dropped and never fired after destroy.
		assertNull(shadowOf(c.get()).getNextStartedActivity());
	}
}
