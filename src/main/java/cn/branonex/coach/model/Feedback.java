/*
 * Represents one feedback record with fee, type, pickup, status, time and favor fields plus a
 * nested Query, mapped from JSON and passed as a Parcelable. Constants give the values for type,
 * pickup type and status. Two methods turn pickupType and status into display labels and return
 * null for any value they do not list. Two records are equal only when both share the same nonzero
 * id, and hashCode folds that 64-bit id into an int.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feedback implements Parcelable {

	@Expose
	@SerializedName("id")
	long id;

	@Expose
	@SerializedName("fee")
	int fee;

	@Expose
	@SerializedName("type")
	int type;

	@Expose
	@SerializedName("pickup_type")
	int pickupType;

	@Expose
	@SerializedName("onboard")
	int onboard;

	@Expose
	@SerializedName("remark")
	String remark;

	@Expose
	@SerializedName("status")
	int status;

	@Expose
	@SerializedName("student_pick_end_time")
	long studentPickEndTime;

	@Expose
	@SerializedName("ftime")
	long ftime;

	@Expose
	@SerializedName("favor")
	int favor;

	@Expose
	@SerializedName("query")
	Query query;

	/**
	 * Values for type.
	 */
	public static final int TYPE_MANUAL = 1;
	public static final int TYPE_AUTO = 2;

	/**
	 * Values for pickupType, each paired with the label that getPickupTypeString returns for it.
	 */
	public static final int PICKUP_COACH = 1;
	public static final int PICKUP_CAR = 2;
	public static final int PICKUP_SELF = 3;

	public static final String PICKUP_COACH_STRING = "教练接送";
	public static final String PICKUP_CAR_STRING = "班车接送";
	public static final String PICKUP_SELF_STRING = "自行前往";

	/**
	 * 反馈成功
	 */
	public static final int STATUS_FEEDBACKED = 1;
	/**
	 * 忽略
	 */
	public static final int STATUS_IGNORE = 2;
	/**
	 * 取消
	 */
	public static final int STATUS_CANCELLED = 3;

	/**
	 * 选择我
	 */
	public static final int STATUS_CHOOSE_ME = 5;
	/**
	 * 选择别人
	 */
	public static final int STATUS_CHOOSE_OTHERS = 4;
	/**
	 * 未感兴趣
	 */
	public static final int STATUS_NOT_INTERESTED = 6;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOnboard() {
		return onboard;
	}

	public void setOnboard(int onboard) {
		this.onboard = onboard;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getPickupType() {
		return pickupType;
	}

	public void setPickupType(int pickupType) {
		this.pickupType = pickupType;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

	public long getStudentPickEndTime() {
		return studentPickEndTime;
	}

	public void setStudentPickEndTime(long studentPickEndTime) {
		this.studentPickEndTime = studentPickEndTime;
	}

	public long getFtime() {
		return ftime;
	}

	public void setFtime(long ftime) {
		this.ftime = ftime;
	}

	public int getFavor() {
		return favor;
	}

	public void setFavor(int favor) {
		this.favor = favor;
	}

	public String getStatusString() {
		// STATUS_IGNORE (2) has no case, so it falls through to null like any unlisted value, and
		// callers must handle null. Status 5 maps to chosen-me and 4 to chosen-others.
		switch (status) {
		case STATUS_FEEDBACKED:
			return "学员挑选中";
		case STATUS_CANCELLED:
			return "学员已取消";
		case STATUS_CHOOSE_ME:
			return "已选我报名";
		case STATUS_CHOOSE_OTHERS:
			return "已选择其他教练";
		case STATUS_NOT_INTERESTED:
			return "学员没意向";
		}
		return null;
	}

	public Feedback() {
	}

	/**
	 * For example, pickupType 2 returns PICKUP_CAR_STRING. The value 0, which the field keeps when
	 * the JSON has no pickup_type, returns null.
	 */
	public String getPickupTypeString() {
		switch (pickupType) {
		case PICKUP_COACH:
			return PICKUP_COACH_STRING;
		case PICKUP_CAR:
			return PICKUP_CAR_STRING;
		case PICKUP_SELF:
			return PICKUP_SELF_STRING;
		}
		return null;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof Feedback) {
			// Only a matching nonzero id counts, so a record with id 0 never equals another
			// Feedback, even one that also has id 0.
			return id != 0 && id == ((Feedback) o).id;
		}
		// Any argument that is not a Feedback falls back to identity comparison, which is always
		// false here.
		return super.equals(o);
	}

	@Override
	public int hashCode() {
		// Folds the high 32 bits onto the low ones, as Long.hashCode does; id 5 gives 5.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the parcel constructor. The nested Query goes last with its
		// class name, so readParcelable can locate its creator.
		dest.writeLong(this.id);
		dest.writeInt(this.fee);
		dest.writeInt(this.type);
		dest.writeInt(this.pickupType);
		dest.writeInt(this.onboard);
		dest.writeString(this.remark);
		dest.writeInt(this.status);
		dest.writeLong(this.studentPickEndTime);
		dest.writeLong(this.ftime);
		dest.writeInt(this.favor);
		dest.writeParcelable(this.query, 0);
	}

	protected Feedback(Parcel in) {
		this.id = in.readLong();
		this.fee = in.readInt();
		this.type = in.readInt();
		this.pickupType = in.readInt();
		this.onboard = in.readInt();
		this.remark = in.readString();
		this.status = in.readInt();
		this.studentPickEndTime = in.readLong();
		this.ftime = in.readLong();
		this.favor = in.readInt();
		this.query = in.readParcelable(Query.class.getClassLoader());
	}

	public static final Parcelable.Creator<Feedback> CREATOR = new Creator<Feedback>() {
		@Override
		public Feedback createFromParcel(Parcel source) {
			return new Feedback(source);
		}

		@Override
		public Feedback[] newArray(int size) {
			return new Feedback[size];
		}
	};
}
