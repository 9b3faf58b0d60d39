/*
 * Estimates server time as the local clock plus a stored offset, and formats second-based
 * timestamps using the Chinese locale. syncServerTime starts an asynchronous request whose
 * ServerTimeListener later writes serverTimeOffset, which getServerTime reads.
 */
package cn.branonex.coach.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.branonex.coach.api.CoachApi;

public class TimeSyncUtils {

	public static final String FORMAT_DATE = "yyyy-MM-dd";
	public static final String FORMAT_TIME = "HH:mm";
	public static final String FORMAT_MONTH_DAY = "MM-dd";
	public static final String FORMAT_WEEKDAY = "EE";

	/**
	 * Seconds added to the local clock. It stays 0, so server time equals local time, until a sync
	 * succeeds.
	 */
	public static long serverTimeOffset = 0;
	
	public static String formatTimestamp(long seconds, String format) {
		String result = "";
		try {
			Date date = new Date(seconds * 1000);
			result = formatDate(date, format);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static String formatDate(Date date, String format) {
		// A fresh formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINESE);
		return sdf.format(date);
	}
	
	public static void syncServerTime() {
		CoachApi.addRequest(CoachApi.getTimestamp(new ServerTimeListener()), "get sign timestamp ");
	}
	
	public static long getServerTime() {
		return getLocalTimeSeconds() + serverTimeOffset;
	}

	public static long getLocalTimeSeconds() {
		return Calendar.getInstance().getTimeInMillis() / 1000;
	}
}
