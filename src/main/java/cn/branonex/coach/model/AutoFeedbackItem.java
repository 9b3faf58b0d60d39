/*
 * Holds one certificate type's auto-feedback settings, mapped from JSON through Gson's Expose and
 * SerializedName annotations and carried between components as a Parcelable. Identity rests on
 * certType alone: equals and hashCode ignore every other field, so two items with the same
 * certType but different fees are equal in sets and maps. The parcel constructor reads the fields
 * in the order writeToParcel writes them, with status before maxFee and minFee, which is not the
 * order they are declared in.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoFeedbackItem implements Parcelable {

	@Expose
	@SerializedName("cert_type")
	int certType;

	@Expose
	@SerializedName("cert_name")
	String certName;

	@Expose
	@SerializedName("cert_short_name")
	String certShortName;

	@Expose
	@SerializedName("cert_code")
	String certCode;

	@Expose
	@SerializedName("fee")
	int fee;

	@Expose
	@SerializedName("onboard")
	int onboard;

	/**
	 * 1教练接送 2班车接送 3学员自行前往
	 */
	@Expose
	@SerializedName("pickup_type")
	int pickupType;

	@Expose
	@SerializedName("remark")
	String remark;

	@Expose
	@SerializedName("max_fee")
	int maxFee;

	@Expose
	@SerializedName("min_fee")
	int minFee;

	@Expose
	@SerializedName("status")
	int status;

	/**
	 * Values for status.
	 */
	public static final int START_ON = 1;
	public static final int START_OFF = 0;

	public int getCertType() {
		return certType;
	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	public String getCertName() {
		return certName;
	}

	public void setCertName(String certName) {
		this.certName = certName;
	}

	public int getFee() {
		return fee;
	}

	public void setFee(int fee) {
		this.fee = fee;
	}

	public int getOnboard() {
		return onboard;
	}

	public void setOnboard(int onboard) {
		this.onboard = onboard;
	}

	public int getPickupType() {
		return pickupType;
	}

	public void setPickupType(int pickupType) {
		this.pickupType = pickupType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getCertShortName() {
		return certShortName;
	}

	public void setCertShortName(String certShortName) {
		this.certShortName = certShortName;
	}

	public String getCertCode() {
		return certCode;
	}

	public void setCertCode(String certCode) {
		this.certCode = certCode;
	}

	public int getMaxFee() {
		return maxFee;
	}

	public void setMaxFee(int maxFee) {
		this.maxFee = maxFee;
	}

	public int getMinFee() {
		return minFee;
	}

	public void setMinFee(int minFee) {
		this.minFee = minFee;
	}

	/**
	 * Only status 1 reads as on. A status of 0, or any other value such as 2, gets the closed
	 * label.
	 */
	public String getStatusString() {
		return status == 1 ? "已开启" : "已关闭";
	}

	/**
	 * 价格限制是否合法
	 * 
	 * @return true : min > 0 &amp;&amp; max > min
	 */
	public boolean isFeedLimitValid() {
		// For example, min 100 with max 200 is valid. Min 0, or max equal to min such as 100 and
		// 100, is not.
		return minFee > 0 && maxFee > minFee;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		AutoFeedbackItem that = (AutoFeedbackItem) o;

		// Only certType decides equality, which matches hashCode returning certType itself.
		return certType == that.certType;

	}

	@Override
	public int hashCode() {
		return certType;
	}

	/**
	 * No-arg constructor for building an item field by field through the setters.
	 */
	public AutoFeedbackItem() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the parcel constructor exactly, because a Parcel stores no
		// field names. A new field has to go at the same position in both.
		dest.writeInt(this.certType);
		dest.writeString(this.certName);
		dest.writeString(this.certShortName);
		dest.writeString(this.certCode);
		dest.writeInt(this.fee);
		dest.writeInt(this.onboard);
		dest.writeInt(this.pickupType);
		dest.writeString(this.remark);
		dest.writeInt(this.status);
		dest.writeInt(this.maxFee);
		dest.writeInt(this.minFee);
	}

	protected AutoFeedbackItem(Parcel in) {
		this.certType = in.readInt();
		this.certName = in.readString();
		this.certShortName = in.readString();
		this.certCode = in.readString();
		this.fee = in.readInt();
		this.onboard = in.readInt();
		this.pickupType = in.readInt();
		this.remark = in.readString();
		this.status = in.readInt();
		this.maxFee = in.readInt();
		this.minFee = in.readInt();
	}

	/**
	 * Rebuilds items from a parcel through the protected constructor. newArray only allocates the
	 * typed array.
	 */
	public static final Parcelable.Creator<AutoFeedbackItem> CREATOR = new Creator<AutoFeedbackItem>() {
		@Override
		public AutoFeedbackItem createFromParcel(Parcel source) {
			return new AutoFeedbackItem(source);
		}

		@Override
		public AutoFeedbackItem[] newArray(int size) {
			return new AutoFeedbackItem[size];
		}
	};
}
