/*
 * One slot as Gson parses it; as a ResultItem it can share a list with TitleItem rows.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One training slot (times in epoch seconds) and its bookings.
 */
public class TrainItem implements ResultItem {

	@SerializedName("start_time")
	long startTime;

	@SerializedName("end_time")
	long endTime;

	@SerializedName("sign_start_time")
	long signStartTime;

	@SerializedName("sign_end_time")
	long signEndTime;

	@SerializedName("sign_list")
	List<SignRecord> signList;

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getSignStartTime() {
		return signStartTime;
	}

	public long getSignEndTime() {
		return signEndTime;
	}

	/**
	 * Null, not empty, when the JSON has no sign_list key; check before iterating.
	 */
	public List<SignRecord> getSignList() {
		return signList;
	}
}
