/*
 * Gson mapping of a BaseResponse subclass that carries a list of BisCity under the JSON key
 * "data"; the field stays null when the key is absent.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.BisCity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BisCityListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	List<BisCity> data;

	public List<BisCity> getData() {
		return data;
	}

	public void setData(List<BisCity> data) {
		this.data = data;
	}
	
}
