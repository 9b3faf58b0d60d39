/*
 * Gson fills data as an ArrayList of AutoFeedbackItem; it is null when the key is missing, which
 * CertsResponseListener checks before use.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.AutoFeedbackItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper whose "data" member is a list of cert entries (AutoFeedbackItem).
 */
public class CertListResponse extends BaseResponse {

	@SerializedName("data")
	ArrayList<AutoFeedbackItem> data;

	public ArrayList<AutoFeedbackItem> getData() {
		return data;
	}

}
