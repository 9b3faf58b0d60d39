/*
 * Gson fills dateTime from the date_time key; there is no setter.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

/**
 * One day with training activity; date_time in epoch seconds.
 */
public class ActivityItem {

	@SerializedName("date_time")
	long dateTime;

	public long getDateTime() {
		return dateTime;
	}
}
