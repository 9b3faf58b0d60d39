/*
 * Paged reply whose "data" maps to TrainingPage, pairing a "total" count with a "rows" array read
 * as Notification objects.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TrainingListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	TrainingPage data;

	public TrainingPage getData() {
		return data;
	}

	public void setData(TrainingPage data) {
		this.data = data;
	}

	/**
	 * Non-static inner class, so building a TrainingPage in Java code takes an enclosing
	 * TrainingListResponse; total is read separately and not computed from rows.
	 */
	public class TrainingPage {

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
		ArrayList<Notification> rows;

		public ArrayList<Notification> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Notification> rows) {
			this.rows = rows;
		}

	}
}
