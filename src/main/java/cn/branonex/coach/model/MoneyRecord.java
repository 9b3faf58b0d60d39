/*
 * Gson model of a wallet row; status_level arrives as an int next to its display name, and money
 * is a float.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

/**
 * One money log row; ctime in epoch seconds, money in yuan.
 */
public class MoneyRecord {

	@SerializedName("type_name")
	String typeName;

	@SerializedName("status_name")
	String statusName;

	@SerializedName("status_level")
	int statusLevel;

	long ctime;

	float money;

	public String getTypeName() {
		return typeName;
	}

	public String getStatusName() {
		return statusName;
	}

	public int getStatusLevel() {
		return statusLevel;
	}

	public long getCtime() {
		return ctime;
	}

	public float getMoney() {
		return money;
	}
}
