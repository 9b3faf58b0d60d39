/*
 * Gson model for a reply whose "data" field is an array of ActivityItem, read on top of whatever
 * BaseResponse maps.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.ActivityItem;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityListResponse extends BaseResponse {

	@SerializedName("data")
	ArrayList<ActivityItem> data;

	public ArrayList<ActivityItem> getData() {
		return data;
	}

	public void setData(ArrayList<ActivityItem> data) {
		this.data = data;
	}

}
