/*
 * Single-order reply: Gson reads the "data" object into one Order, which getData returns, or null
 * if the key is absent.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	Order data;

	public Order getData() {
		return data;
	}

	public void setData(Order data) {
		this.data = data;
	}
	
}
