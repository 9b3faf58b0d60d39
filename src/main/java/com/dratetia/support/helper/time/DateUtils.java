package com.dratetia.support.helper.time;

import java.util.Calendar;

/** Date helpers of the dratetia support library; only what the app calls. */
public class DateUtils {

	/** Whether ms (epoch milliseconds) falls on today's date in the device time zone. */
	public static boolean isToday(long ms) {
		Calendar now = Calendar.getInstance(), then = Calendar.getInstance();
		then.setTimeInMillis(ms);
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}
}
