/*
 * Carries a coach's profile and passes it between components as a Parcelable: certificate number,
 * teaching type, teaching age, certificate validity date, training Field, a list of Special
 * services and a promise text. The parcel layout puts the three strings and the teaching age
 * first, then the promise, then the nested Field and the Special list. That is not the declaration
 * order, so writeToParcel and the parcel constructor must be changed together.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 教练模型
 */
public class Coach implements Parcelable {

	@Expose
	@SerializedName("cert_no")
	String certNo;

	@Expose
	@SerializedName("teach_type")
	String teachType;

	/**
	 * The date is kept as the string received from JSON; nothing here parses it.
	 */
	@Expose
	@SerializedName("cert_valid_date")
	String certValidDate;

	@Expose
	@SerializedName("teach_age")
	int teachAge;

	@Expose
	@SerializedName("field")
	Field field;

	@Expose
	@SerializedName("service")
	ArrayList<Special> service;

	@Expose
	@SerializedName("promise")
	String promise;

	public String getCertNo() {
		return certNo;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public String getTeachType() {
		return teachType;
	}

	public void setTeachType(String teachType) {
		this.teachType = teachType;
	}

	public String getCertValidDate() {
		return certValidDate;
	}

	public void setCertValidDate(String certValidDate) {
		this.certValidDate = certValidDate;
	}

	public int getTeachAge() {
		return teachAge;
	}

	public void setTeachAge(int teachAge) {
		this.teachAge = teachAge;
	}

	public Field getField() {
		return field;
	}

	public void setField(Field field) {
		this.field = field;
	}

	public ArrayList<Special> getService() {
		return service;
	}

	public void setService(ArrayList<Special> service) {
		this.service = service;
	}

	public String getPromise() {
		return promise;
	}

	public void setPromise(String promise) {
		this.promise = promise;
	}

	public Coach() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.certNo);
		dest.writeString(this.teachType);
		dest.writeString(this.certValidDate);
		dest.writeInt(this.teachAge);
		dest.writeString(this.promise);
		// writeParcelable records Field's class name, so readParcelable can find its creator
		// through Field's class loader.
		dest.writeParcelable(this.field, 0);
		// writeTypedList writes a count and then each item. A null list is written as -1, which
		// createTypedArrayList turns back into null.
		dest.writeTypedList(service);
	}

	protected Coach(Parcel in) {
		this.certNo = in.readString();
		this.teachType = in.readString();
		this.certValidDate = in.readString();
		this.teachAge = in.readInt();
		this.promise = in.readString();
		this.field = in.readParcelable(Field.class.getClassLoader());
		this.service = in.createTypedArrayList(Special.CREATOR);
	}

	public static final Parcelable.Creator<Coach> CREATOR = new Creator<Coach>() {
		@Override
		public Coach createFromParcel(Parcel source) {
			return new Coach(source);
		}

		@Override
		public Coach[] newArray(int size) {
			return new Coach[size];
		}
	};
}
