/*
 * Paged query reply: Gson maps "data" into QueryList, a "total" count plus a "rows" list of Query.
 * QueryList can also be sent through a Parcel via CREATOR, which writes total and then the list.
 */
package cn.branonex.coach.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import cn.branonex.coach.model.Query;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class JsonQueryList extends BaseResponse {

	@Expose
	@SerializedName("data")
	private QueryList data;

	/**
	 * @return the data
	 */
	public QueryList getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(QueryList data) {
		this.data = data;
	}

	public static class QueryList implements Parcelable {

		@Expose
		@SerializedName("total")
		private int total;

		@Expose
		@SerializedName("rows")
		private List<Query> queries;

		/**
		 * @return the total
		 */
		public int getTotal() {
			return total;
		}

		/**
		 * @param total
		 *            the total to set
		 */
		public void setTotal(int total) {
			this.total = total;
		}

		/**
		 * @return the queries
		 */
		public List<Query> getQueries() {
			return queries;
		}

		/**
		 * @param queries
		 *            the queries to set
		 */
		public void setQueries(List<Query> queries) {
			this.queries = queries;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The write order must match the Parcel constructor, int first and then the list;
			// swapping either side misreads the stream.
			dest.writeInt(this.total);
			dest.writeList(this.queries);
		}

		public QueryList() {
		}

		protected QueryList(Parcel in) {
			this.total = in.readInt();
			// A new ArrayList is filled on read, so the list is an ArrayList after unparceling
			// whatever List type was written; readList uses Query's class loader to rebuild each
			// element.
			this.queries = new ArrayList<Query>();
			in.readList(this.queries, Query.class.getClassLoader());
		}

		public static final Parcelable.Creator<QueryList> CREATOR = new QueryListCreator();
	}

}
