/*
 * Paged feedback reply: the "data" object becomes a FeedbackPage, whose "total" and "rows" keys
 * map to a count and a list of Feedback.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeedbackResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	FeedbackPage data;

	public FeedbackPage getData() {
		return data;
	}

	public void setData(FeedbackPage data) {
		this.data = data;
	}

	/**
	 * Static nested, so it needs no FeedbackResponse instance; total is read from its own key
	 * rather than counted from rows.
	 */
	public static class FeedbackPage {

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
		ArrayList<Feedback> rows;

		public ArrayList<Feedback> getRows() {
			return rows;
		}

		public void setRows(ArrayList<Feedback> rows) {
			this.rows = rows;
		}

	}
}
