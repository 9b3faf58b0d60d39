package cn.branonex.coach.utils;

import static org.junit.Assert.assertTrue;

import cn.branonex.coach.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimeSyncUtilsTest {
	@Before
	public void setUp() {
		TestSupport.server();
	}

	@Test
	public void syncStoresServerOffset() {
		TimeSyncUtils.serverTimeOffset = 12345;
		TimeSyncUtils.syncServerTime();
		TestSupport.settle(1500);
		// the stand-in server runs on this machine's clock
		assertTrue(String.valueOf(TimeSyncUtils.serverTimeOffset), Math.abs(TimeSyncUtils.serverTimeOffset) <= 2);
		assertTrue(Math.abs(TimeSyncUtils.getServerTime() - System.currentTimeMillis() / 1000) <= 2);
	}
}
