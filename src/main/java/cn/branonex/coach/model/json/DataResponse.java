/*
 * Response type that Gson fills with an UnreadCounts object read from the JSON key "data", in
 * addition to what BaseResponse maps.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.UnreadCounts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	UnreadCounts data;

	public UnreadCounts getData() {
		return data;
	}

	public void setData(UnreadCounts data) {
		this.data = data;
	}

}
