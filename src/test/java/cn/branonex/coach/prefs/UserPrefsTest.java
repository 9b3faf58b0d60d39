package cn.branonex.coach.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {
	@Test
	public void tokenCountsAsValidOnlyWithMoreThanFiveDaysLeft() {
		UserPrefs p = PrefsFactory.getUserPrefs();
		long now = System.currentTimeMillis() / 1000, fiveDays = 5 * 86400;
		assertFalse(p.isTokenValid()); // no expiry stored
		p.saveTokens("ac", "rf", now + fiveDays + 60);
		assertTrue(p.isTokenValid());
		p.saveTokens("ac", "rf", now + fiveDays - 60);
		assertFalse(p.isTokenValid());
		assertTrue(p.hasToken());
	}
}
