/*
 * Paged order reply: the "data" object is read into the static nested OrderPage, whose "total" key
 * is a count and whose "rows" array becomes an ArrayList of Order.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	OrderPage data;

	public OrderPage getData() {
		return data;
	}

	public void setData(OrderPage data) {
		this.data = data;
	}

	public static class OrderPage {

		/**
		 * total is its own JSON value and stays 0 if absent; it is not derived from rows.
		 */
		@Expose
		@SerializedName("total")
		int total;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		@Expose
		@SerializedName("rows")
		ArrayList<Order> rows;

		public ArrayList<Order> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Order> rows) {
			this.rows = rows;
		}

	}
	
}
