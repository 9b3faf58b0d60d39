/*
 * LoginTokenData has no SerializedName, so its field names ac_token and rf_token must match the
 * JSON keys exactly, and renaming them breaks parsing; expire is a long of epoch seconds.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * Login/register/refresh reply: "data" holds the token pair and its expiry (epoch seconds).
 */
public class RegisterResponse extends BaseResponse {

	@SerializedName("data")
	LoginTokenData data;

	public LoginTokenData getData() {
		return data;
	}

	public static class LoginTokenData {
		String ac_token;
		String rf_token;
		long expire;

		public String getAc_token() {
			return ac_token;
		}

		public String getRf_token() {
			return rf_token;
		}

		public long getExpire() {
			return expire;
		}
	}

}
