/*
 * Holds the WechatUserInfo that Gson reads from the "data" key; getData returns it as is, or null
 * when the key is missing.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.WechatUserInfo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WechatUserInfoResponse extends BaseResponse {
	
	@Expose
	@SerializedName("data")
	WechatUserInfo data;
	
	public WechatUserInfo getData() {
		return data;
	}

	public void setData(WechatUserInfo data) {
		this.data = data;
	}
	
}
