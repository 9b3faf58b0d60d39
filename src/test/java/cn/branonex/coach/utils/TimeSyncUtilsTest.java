package cn.branonex.coach.utils;

import static org.junit.Assert.assertEquals;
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
		System.setProperty("coach.server.clockOffset", "3600"); // the server's clock runs an hour ahead
		try {
			TimeSyncUtils.syncServerTime();
			TestSupport.settle(1500);
			assertTrue(String.valueOf(TimeSyncUtils.serverTimeOffset), Math.abs(TimeSyncUtils.serverTimeOffset - 3600) <= 2);
			assertTrue(Math.abs(TimeSyncUtils.getServerTime() - System.currentTimeMillis() / 1000 - 3600) <= 2);
		} finally {
			System.clearProperty("coach.server.clockOffset");
			TimeSyncUtils.serverTimeOffset = 0; // other tests in this sandbox read the server time
		}
	}

	@Test
	public void serverSecondsShownInLocalTime() {
		java.util.TimeZone zone = java.util.TimeZone.getDefault();
		java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
		try {
			assertEquals("1970-01-02 08:00", TextFormatUtils.formatSecondsStringAsDateTime("86400"));
			assertEquals("1970-01-02 08:00", TextFormatUtils.formatSecondsAsDateTime(86400L));
			assertEquals("08:00", TimeSyncUtils.formatTimestamp(86400, "HH:mm"));
		} finally {
			java.util.TimeZone.setDefault(zone);
		}
	}
}
