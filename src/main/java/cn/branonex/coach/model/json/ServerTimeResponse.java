/*
 * data is a primitive long, so a missing key reads as 0 rather than null.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * Server clock reply: "data" is the server time in epoch seconds.
 */
public class ServerTimeResponse extends BaseResponse {

	@SerializedName("data")
	long data;

	public long getData() {
		return data;
	}

}
