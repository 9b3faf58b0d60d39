/*
 * Gson target whose "data" array is read into an ArrayList of Special; getData hands back that
 * same list object, so edits to it change the response.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Special;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpecialListResponse extends BaseResponse {
	
	@Expose
	@SerializedName("data")
	ArrayList<Special> data;
	
	public ArrayList<Special> getData() {
		return data;
	}
	
	public void setData(ArrayList<Special> data) {
		this.data = data;
	}
	
}
