/*
 * Reads the "data" object of a reply into UserInfo; the field and its accessors are named
 * mInfomation and getInfomation rather than data and getData.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.UserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	private UserInfo mInfomation;


	public UserInfo getInfomation() {
		return mInfomation;
	}

	public void setInfomation(UserInfo mInfomation) {
		this.mInfomation = mInfomation;
	}
}
