/*
 * Holds the BisSchool list that Gson reads from the "data" key of a response extending
 * BaseResponse; getData returns null if the reply had no such key.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.BisSchool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BisSchoolListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	List<BisSchool> data;

	public List<BisSchool> getData() {
		return data;
	}

	public void setData(List<BisSchool> data) {
		this.data = data;
	}
	
}
