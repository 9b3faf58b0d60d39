/*
 * Check getData() for null before iterating; an empty JSON array gives an empty list instead.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper whose "data" member is a list of tip texts, or null when absent.
 */
public class TipsResult extends BaseResponse {

	@SerializedName("data")
	List<String> data;

	public List<String> getData() {
		return data;
	}

}
