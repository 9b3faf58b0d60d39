/*
 * Gson model of an order that can also be parcelled between screens. Its fields are plain values
 * plus a Requirement. The Parcel form writes every field in declaration order, with hasTip stored
 * as 1 or 0. Equality and hash use only id, so an order changed through setStatus still matches
 * its list entry.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A student's sign-up with this coach. Times in epoch seconds. status 0 = waiting to sign,
 * 1 = signed, 2 = failed (lost). Equal by id.
 */
public class Order implements Parcelable {

	long id;
	String no;
	long ctime;

	@SerializedName("query_time")
	long queryTime;

	long ftime;
	int status;
	int fee;
	int favor;
	int onboard;

	@SerializedName("pickup_type")
	int pickupType;

	String remark;
	int source;

	@SerializedName("check_status")
	int checkStatus;

	@SerializedName("proof_check_string")
	String proofCheckString;

	@SerializedName("has_tip")
	boolean hasTip;

	@SerializedName("prize_money")
	int prizeMoney;

	Requirement requirement;

	public long getId() {
		return id;
	}

	public String getNo() {
		return no;
	}

	public long getCtime() {
		return ctime;
	}

	public long getQueryTime() {
		return queryTime;
	}

	public long getFtime() {
		return ftime;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * The only setter, so status can change without a reload while the id stays the same.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Any value other than 0, 1 or 2 gives null, so callers that show the text must handle null.
	 */
	public String getStatusString() {
		switch (status) {
		case 0:
			return "待签约";
		case 1:
			return "已签约";
		case 2:
			return "已流失";
		}
		return null;
	}

	public int getFee() {
		return fee;
	}

	public int getFavor() {
		return favor;
	}

	public int getOnboard() {
		return onboard;
	}

	public int getPickupType() {
		return pickupType;
	}

	public String getRemark() {
		return remark;
	}

	public int getSource() {
		return source;
	}

	public int getCheckStatus() {
		return checkStatus;
	}

	public String getProofCheckString() {
		return proofCheckString;
	}

	public boolean isHasTip() {
		return hasTip;
	}

	public int getPrizeMoney() {
		return prizeMoney;
	}

	public Requirement getRequirement() {
		return requirement;
	}

	@Override
	public boolean equals(Object o) {
		// Compares id only; all other fields may differ.
		return o instanceof Order && ((Order) o).id == id;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits by xoring its halves, the same result Long.hashCode
		// gives, e.g. id 5 gives 5.
		return (int) (id ^ (id >>> 32));
	}

	public Order() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes. A new field must be added at the same place
	 * in both methods.
	 */
	Order(Parcel in) {
		this.id = in.readLong();
		this.no = in.readString();
		this.ctime = in.readLong();
		this.queryTime = in.readLong();
		this.ftime = in.readLong();
		this.status = in.readInt();
		this.fee = in.readInt();
		this.favor = in.readInt();
		this.onboard = in.readInt();
		this.pickupType = in.readInt();
		this.remark = in.readString();
		this.source = in.readInt();
		this.checkStatus = in.readInt();
		this.proofCheckString = in.readString();
		// hasTip travels as an int, and any non-zero value reads as true.
		this.hasTip = in.readInt() != 0;
		this.prizeMoney = in.readInt();
		// Requirement's own class loader is passed so that the nested parcelable can be rebuilt.
		this.requirement = in.readParcelable(Requirement.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.no);
		dest.writeLong(this.ctime);
		dest.writeLong(this.queryTime);
		dest.writeLong(this.ftime);
		dest.writeInt(this.status);
		dest.writeInt(this.fee);
		dest.writeInt(this.favor);
		dest.writeInt(this.onboard);
		dest.writeInt(this.pickupType);
		dest.writeString(this.remark);
		dest.writeInt(this.source);
		dest.writeInt(this.checkStatus);
		dest.writeString(this.proofCheckString);
		dest.writeInt(this.hasTip ? 1 : 0);
		dest.writeInt(this.prizeMoney);
		dest.writeParcelable(this.requirement, flags);
	}

	/**
	 * The static CREATOR that Parcelable needs; here it is an OrderCreator instance.
	 */
	public static final Parcelable.Creator<Order> CREATOR = new OrderCreator();
}
