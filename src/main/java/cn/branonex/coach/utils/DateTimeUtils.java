/*
 * Formats millisecond and second timestamps as durations, dates and relative labels. The relative
 * labels compare second-based stamps with the device clock, and fall back to formatDateWithPattern
 * for older dates. formatDayLabel also relies on isYesterday.
 */
package cn.branonex.coach.utils;

import android.text.format.DateUtils;
import android.text.format.Time;

import cn.branonex.coach.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeUtils {

    public static final long SECOND_MS = 1000l;
    public static final long MINUTE_MS = SECOND_MS * 60;
    public static final long HOUR_MS = MINUTE_MS * 60;
    public static final long DAY_MS = HOUR_MS * 24;
	
	/**
	 * 时间差
	 */
	public static String formatTimeSpan(long startTime, long endTime) {
		// The absolute value makes argument order irrelevant. For 90,061,000 ms, day, hour and min
		// are each 1 and the second is dropped. The hour part is always printed, even at 0, while
		// days and minutes appear only when non-zero.
		long span = Math.abs(endTime - startTime);
		long day = span / DAY_MS;
		long hour = (span % DAY_MS) / HOUR_MS;
		long min = (span%DAY_MS%HOUR_MS)/MINUTE_MS;
		return (day > 0 ? day + TextFormatUtils.getStringById(R.string.day) : "")
				+ hour + TextFormatUtils.getStringById(R.string.hour)
				+ (min != 0 ? min + TextFormatUtils.getStringById(R.string.minute) : "");
	}
	
	/**
	 * 格式化时间，返回 yyyy-MM-dd HH:mm
	 */
	public static String formatDateTime(long milliSeconds) {
		String result = "";
		try {
			SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance();
			dateFormat.applyPattern("yyyy-MM-dd HH:mm");
			result = dateFormat.format(new Date(milliSeconds));
		} catch (Exception e) {
			result = "";
		}
		return result;
	}
	
	/**
	 * 格式化时间，返回指定patern 的时间
	 * @param milliSeconds 毫秒
	 */
	public static String formatDateWithPattern(long milliSeconds, String pattern) {
		String result = "";
		// An invalid pattern or any other failure yields an empty string instead of an exception.
		try {
			SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance();
			dateFormat.applyPattern(pattern);
			result = dateFormat.format(new Date(milliSeconds));
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * 时间戳来距离当前时间来个倒计时, 最多到30天，如果超过30天，按日期显示
	 * @param timestampSeconds s级别的时间戳
	 */
	public static String formatRelativeTime(Long timestampSeconds) {
		if (timestampSeconds == null) {
			return "";
		}

		// Gives elapsed whole seconds, and a future stamp or one in the current second reads
		// "1秒前". For example, 59 gives "59秒前", 3599 gives "59分钟前" and 86399 gives "23小时前".
		// Anything under 2,592,000 (30 days) gives whole days, and older stamps show as yy-MM-dd.
		long ts = System.currentTimeMillis() / 1000 - timestampSeconds;
		if (ts < 0) {
			return "1秒前";

		}
		if (ts == 0) {
			return "1秒前";
		}
		if (ts < 60) {
			return ts + "秒前";
		}
		if (ts < 60 * 60) {
			return (ts / 60) + "分钟前";
		}
		if (ts < 60 * 60 * 24) {
			return (ts / 60 / 60) + "小时前";
		}
		if (ts < 60L * 60 * 24 * 30) {   // 30天
			return (ts / 24 / 60 / 60) + "天前";
		}

		return formatDateWithPattern(timestampSeconds * 1000, "yy-MM-dd");
	}

	/**
	 * 今天、昨天显示文字，否则按 MM-dd 显示日期
	 * @param timestampSeconds s级别的时间戳
	 */
	public static String formatDayLabel(Long timestampSeconds) {
		if (timestampSeconds == null) {
			return "";
		}
		// DateUtils.isToday and isYesterday take milliseconds.
		long mills = timestampSeconds * 1000;

		if (DateUtils.isToday(mills)) {
			return "今天";
		}
		if (isYesterday(mills)) {
			return "昨天";
		}

		return formatDateWithPattern(mills, "MM-dd");
	}

	/**
	 *  昨天？
	 */
	public static boolean isYesterday(long when) {
		Time time = new Time();
		time.set(when);

		int thenYear = time.year;
		int thenMonth = time.month;
		int thenMonthDay = time.monthDay;

		// Calendar.add rolls over month and year, so on 1 January this yields 31 December of the
		// previous year. Time.month and Calendar.MONTH are both zero-based, so the fields compare
		// directly.
		Calendar nowCalender = Calendar.getInstance();
		nowCalender.setTimeInMillis(System.currentTimeMillis());
		nowCalender.add(Calendar.DAY_OF_YEAR, -1);
		return (thenYear == nowCalender.get(Calendar.YEAR))
				&& (thenMonth == nowCalender.get(Calendar.MONTH))
				&& (thenMonthDay == nowCalender.get(Calendar.DAY_OF_MONTH));
	}

	/**
	 * @param second s级别的时间戳
	 */
	public static int daysFromNow(long second) {
		long ms = second * 1000;
		// Past and future stamps both give a positive count rounded to the nearest day, so 36
		// hours away gives 2.
		return Math.round(Math.abs(ms - System.currentTimeMillis()) * 1.0f / (DAY_MS));
	}


}
