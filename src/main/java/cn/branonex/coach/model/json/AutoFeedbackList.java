/*
 * Response body whose JSON "data" array Gson maps into a list of AutoFeedbackItem; the getter
 * returns the stored list itself, so changes made through it alter this response.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.AutoFeedbackItem;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AutoFeedbackList extends BaseResponse {

	@Expose
	@SerializedName("data")
	ArrayList<AutoFeedbackItem> data;

	public ArrayList<AutoFeedbackItem> getData() {
		return data;
	}

	public void setData(ArrayList<AutoFeedbackItem> data) {
		this.data = data;
	}
	
}
