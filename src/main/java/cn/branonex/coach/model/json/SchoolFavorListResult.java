/*
 * Gson fills data as an ArrayList of Favor; it is null, not empty, when the reply has no data key.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Favor;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper whose "data" member is a list of Favor entries (one per cert type).
 */
public class SchoolFavorListResult extends BaseResponse {

	@SerializedName("data")
	ArrayList<Favor> data;

	public ArrayList<Favor> getData() {
		return data;
	}

}
