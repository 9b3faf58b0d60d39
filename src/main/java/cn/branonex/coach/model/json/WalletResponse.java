/*
 * getData() is null when the reply has no data key; check it and the code before reading the
 * Wallet.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Wallet;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper whose "data" member carries the coach's Wallet.
 */
public class WalletResponse extends BaseResponse {

	@SerializedName("data")
	Wallet data;

	public Wallet getData() {
		return data;
	}

}
