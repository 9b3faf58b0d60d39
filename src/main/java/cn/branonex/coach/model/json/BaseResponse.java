/*
 * The reply classes here extend this envelope. code is 0 when the key is missing, which fails the
 * getCode() == 1 checks that callers make.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * Common reply envelope: {"code": 1, "message": "..."}; code 1 means success. Servers that send
 * "msg" instead of "message" are read too.
 */
public class BaseResponse {

	@SerializedName("code")
	int code;

	@SerializedName(value = "message", alternate = {"msg"})
	String message;

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

}
