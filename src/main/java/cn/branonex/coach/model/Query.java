/*
 * Gson model of an enquiry that is also Parcelable, so it can be handed to another screen. Reading
 * from a Parcel mirrors writeToParcel field by field, with the coordinates stored as doubles.
 * There is no equals override, so two objects with the same id still compare as different.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A student's price inquiry. Times in epoch seconds; gender 1 = male, 2 = female.
 */
public class Query implements Parcelable {

	long id;
	String avatar;
	String name;

	@SerializedName("cert_name")
	String certName;

	String address;
	String remark;
	String tel;
	int age;
	int gender;
	int point;

	@SerializedName("feedbacks_num")
	int feedbacksNum;

	@SerializedName("end_time")
	long endTime;

	long ctime;
	double lat;
	double lng;

	public long getId() {
		return id;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getCertName() {
		return certName;
	}

	public String getAddress() {
		return address;
	}

	public String getRemark() {
		return remark;
	}

	public String getTel() {
		return tel;
	}

	public int getAge() {
		return age;
	}

	public int getPoint() {
		return point;
	}

	public int getFeedbacksNum() {
		return feedbacksNum;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getCtime() {
		return ctime;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public boolean isMale() {
		// Any gender other than 1 or 2 makes both isMale and isFemale false.
		return gender == 1;
	}

	public boolean isFemale() {
		return gender == 2;
	}

	public Query() {
	}

	/**
	 * The order must match writeToParcel exactly: id, six strings, four ints, two longs, then lat
	 * and lng.
	 */
	Query(Parcel in) {
		this.id = in.readLong();
		this.avatar = in.readString();
		this.name = in.readString();
		this.certName = in.readString();
		this.address = in.readString();
		this.remark = in.readString();
		this.tel = in.readString();
		this.age = in.readInt();
		this.gender = in.readInt();
		this.point = in.readInt();
		this.feedbacksNum = in.readInt();
		this.endTime = in.readLong();
		this.ctime = in.readLong();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.avatar);
		dest.writeString(this.name);
		dest.writeString(this.certName);
		dest.writeString(this.address);
		dest.writeString(this.remark);
		dest.writeString(this.tel);
		dest.writeInt(this.age);
		dest.writeInt(this.gender);
		dest.writeInt(this.point);
		dest.writeInt(this.feedbacksNum);
		dest.writeLong(this.endTime);
		dest.writeLong(this.ctime);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
	}

	public static final Parcelable.Creator<Query> CREATOR = new Creator<Query>() {
		@Override
		public Query createFromParcel(Parcel source) {
			return new Query(source);
		}

		@Override
		public Query[] newArray(int size) {
			return new Query[size];
		}
	};
}
