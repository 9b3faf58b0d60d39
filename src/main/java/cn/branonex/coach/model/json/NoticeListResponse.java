/*
 * Paged reply whose "data" object maps to NoticePage; each row is read as a MoneyRecord, and the
 * "total" count is kept beside the list.
 */
package cn.branonex.coach.model.json;

import cn.branonex.coach.model.MoneyRecord;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NoticeListResponse extends BaseResponse {

	@Expose
	@SerializedName("data")
	NoticePage data;

	public NoticePage getData() {
		return data;
	}

	public void setData(NoticePage data) {
		this.data = data;
	}

	/**
	 * Inner, not static, so a NoticePage built in Java code needs an enclosing NoticeListResponse.
	 */
	public class NoticePage {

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
		ArrayList<MoneyRecord> rows;

		public ArrayList<MoneyRecord> getRows() {
			return rows;
		}

		public void setRows(ArrayList<MoneyRecord> rows) {
			this.rows = rows;
		}

	}
}
