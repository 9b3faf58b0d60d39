/*
 * Wraps one Student read by Gson from the "data" key of a BaseResponse reply; getData is null when
 * the key is missing.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Student;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private Student data;

	public Student getData() {
		return data;
	}

	public void setData(Student data) {
		this.data = data;
	}

}
