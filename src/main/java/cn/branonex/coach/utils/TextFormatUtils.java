/*
 * String helpers for display: width estimation, symbol stripping, second-based timestamps,
 * shortened large counts, durations and a two-line styled title. The timestamp helpers catch
 * failures and return an empty string, and formatLargeCountW returns "0" for empty or unparsable
 * input. getStringById reads resources through the application singleton.
 */
package cn.branonex.coach.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import cn.branonex.coach.CustomApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

	private static final Pattern WORD_CHAR_PATTERN = Pattern.compile("[A-Za-z0-9_]{1}");
	
	public static float getDisplayWidth(String str) {
		if (TextUtils.isEmpty(str))
			return 0;
		
		// Each ASCII letter, digit or underscore counts half a unit and any other character one
		// unit, so "ab中" measures 3 - 2/2 = 2.0.
		Matcher matcher = WORD_CHAR_PATTERN.matcher(str);
		int wordCharCount = 0;
		while(matcher.find()) {
			wordCharCount++;
		}
		return str.length() * 1.0f - wordCharCount / 2.0f;
	}
	
	private static final Pattern SPECIAL_CHAR_PATTERN = Pattern.compile("[#%&+=?\\s]");
	
	public static String stripSpecialChars(String str) {
		if (!TextUtils.isEmpty(str)) {
			Matcher matcher = SPECIAL_CHAR_PATTERN.matcher(str);
			// Deletes #, %, &, +, =, ? and whitespace, so "a b&c" becomes "abc". Null or empty
			// input is returned unchanged.
			return matcher.replaceAll("").trim();
		}
		return str;
	}
	
	public static String formatSecondsStringAsDateTime(String secondsStr) {
		String result = "";
		try {
			TimeZone timeZone = TimeZone.getDefault();
			Long timeInMills = 0L;
			if (timeZone != null) {
				// Adds the default zone's raw offset and formats in GMT, so the output is that
				// zone's standard time without daylight saving, and a fixed constant stands in
				// when no zone is found. Null or non-numeric input fails inside the try and gives
				// an empty string.
				timeInMills = timeZone.getRawOffset() + Long.parseLong(secondsStr) * 1000;
			} else {
				timeInMills = 28800000L + Long.parseLong(secondsStr) * 1000;
			}
			SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance();
			dateFormat.applyPattern("yyyy-MM-dd HH:mm");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			result = dateFormat.format(new Date(timeInMills));
		} catch (Exception e) {
			result = "";
		}
		return result;
	}
	
	public static String formatSecondsWithPattern(String secondsStr, String pattern) {
		String result = "";
		try {
			Long timeInMills = 0L;
			timeInMills = Long.parseLong(secondsStr) * 1000;
			SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance();
			dateFormat.applyPattern(pattern);
			result = dateFormat.format(new Date(timeInMills));
		} catch (Exception e) {
			result = "";
		}
		return result;
	}
	
	public static String formatLargeCountW(String digitStr) {
		if (TextUtils.isEmpty(digitStr)) {
			return "0";
		}
        double number = 0;
		try
        {
			number = Double.parseDouble(digitStr);
        }
        catch (Exception e)
        {
			return "0";
        }
		// Six or more characters are divided by 10,000 and rounded half up, so "123456" becomes
		// "12W". Shorter strings are returned as given.
		if (digitStr.length() >= 6) {
			String formatStr = "";
			if (digitStr.length() >= 6) {
				DecimalFormat format = new DecimalFormat("0");
				format.setRoundingMode(RoundingMode.HALF_UP);
				formatStr = format.format(number / 10000) + "W";
			}
			return formatStr;
		} else {
			return digitStr;
		}
	}
	
    public static String formatDuration(float dura) {

        StringBuffer sb = new StringBuffer();

        int duraSec = (int) dura;

        int min = duraSec / 60;

        if (min < 10) {

            sb.append("0" + min);
        } else {

            sb.append(min);
        }

        sb.append(":");

        int sec = (duraSec) % 60;

        if (sec < 10) {

            sb.append("0" + sec);
        } else {

            sb.append(sec);
        }

        // The fraction of a second is appended as thousandths, so 65.5 becomes "01:05.500".
        int plus = (int) ((dura - ((int) dura)) * 1000);
        sb.append("." + plus);

        return sb.toString();
    }


	public static String formatSecondsAsDateTime(Long seconds) {
		String result = "";
		try {
			TimeZone timeZone = TimeZone.getDefault();
			Long timeInMills = 0L;
			if (timeZone != null) {
				// A null seconds value fails on unboxing inside the try, giving an empty string.
				timeInMills = timeZone.getRawOffset() + seconds * 1000;
			} else {
				timeInMills = 28800000L + seconds * 1000;
			}
			SimpleDateFormat dateFormat = (SimpleDateFormat)SimpleDateFormat.getTimeInstance();
			dateFormat.applyPattern("yyyy-MM-dd HH:mm");
			dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
			result = dateFormat.format(new Date(timeInMills));
		} catch (Exception e) {
			result = "";
		}
		return result;
	}
	
	public static String formatCountWan(String countStr) {
		if (TextUtils.isEmpty(countStr)) countStr = "0";
		// Five digits keep one truncated decimal, so "12345" gives "1.2万". Longer strings drop
		// their last four digits, so "1234567" gives "123万". Shorter strings stay as they are.
		if (countStr.length() >= 5) {
			if (countStr.length() == 5) {
				countStr = countStr.substring(0, 1) + "." + countStr.substring(1,2) + "万";
			} else {
				countStr = countStr.substring(0, countStr.length() - 4) + "万";
			}
		}
		return countStr; 
	}
	
	public static String identity(String src) {
		return src;
	}

	public static SpannableStringBuilder buildTitleSpan(String title, String desc) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		builder.append(title).append("\n").append(desc);
		// The spans start at title.length(), so the newline and description get 22dp, bold and
		// light gray while the title keeps its own style. EXCLUSIVE_INCLUSIVE extends the style to
		// text appended later.
		builder.setSpan(new AbsoluteSizeSpan(22, true), title.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new StyleSpan(Typeface.BOLD), title.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.LTGRAY), title.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		return builder;
	}
	
	public static String getStringById(int id) {
		return CustomApplication.getInstance().getString(id);
	}

	public static boolean isNonEmptyNotZero(String str) {
		// Only the exact string "0" counts as zero, so "00" returns true.
		return !TextUtils.isEmpty(str) && !"0".equals(str);
	}
	
}
