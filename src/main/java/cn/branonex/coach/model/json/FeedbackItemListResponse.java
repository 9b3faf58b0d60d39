/*
 * Gson target for a reply whose "data" array is read as a list of Comment objects, which getData
 * hands back unchanged.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackItemListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private ArrayList<Comment> data;

	public ArrayList<Comment> getData() {
		return data;
	}

	public void setData(ArrayList<Comment> data) {
		this.data = data;
	}
	
}
