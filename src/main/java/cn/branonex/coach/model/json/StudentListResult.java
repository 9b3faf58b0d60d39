/*
 * The Student entries are the Parcelable model, so any one of them can be passed directly to
 * another screen.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Student;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response wrapper whose "data" member is a list of Student entries, or null when absent.
 */
public class StudentListResult extends BaseResponse {

	@SerializedName("data")
	ArrayList<Student> data;

	public ArrayList<Student> getData() {
		return data;
	}

}
