/*
 * Gson model of one change in points: its type name, time and the points as an int.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

/**
 * One point log row; ctime in epoch seconds.
 */
public class OperationLog {

	@SerializedName("type_name")
	String typeName;

	long ctime;

	int point;

	public String getTypeName() {
		return typeName;
	}

	public long getCtime() {
		return ctime;
	}

	public int getPoint() {
		return point;
	}
}
