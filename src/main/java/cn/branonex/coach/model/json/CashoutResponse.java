/*
 * The nested CashoutData has its own message key, separate from the envelope's message; getData()
 * is null when the reply has no data.
 */
package cn.branonex.coach.model.json;

import com.google.gson.annotations.SerializedName;

/**
 * Cash-out reply: "data" carries the result text shown on the result screen.
 */
public class CashoutResponse extends BaseResponse {

	@SerializedName("data")
	CashoutData data;

	public CashoutData getData() {
		return data;
	}

	public static class CashoutData {
		@SerializedName("message")
		String message;

		public String getMessage() {
			return message;
		}
	}

}
