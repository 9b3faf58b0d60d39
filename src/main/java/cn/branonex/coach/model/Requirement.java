/*
 * Holds one request as Gson fills it from JSON, read through getters only, and carries it between
 * Android components as a Parcelable. There are no setters, so an instance is filled only by JSON
 * parsing or by reading a parcel.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The student's request behind an order. gender 1 = male, 2 = female.
 */
public class Requirement implements Parcelable {

	String avatar;
	String name;

	/**
	 * Maps the JSON key cert_name; every other field uses its own name as the key.
	 */
	@SerializedName("cert_name")
	String certName;

	String tel;
	String address;
	String remark;
	int age;
	int gender;
	double lat;
	double lng;

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public String getCertName() {
		return certName;
	}

	public String getTel() {
		return tel;
	}

	public String getAddress() {
		return address;
	}

	public String getRemark() {
		return remark;
	}

	public int getAge() {
		return age;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	/**
	 * Any other gender, such as 0 when the JSON omits the key, makes both isMale and isFemale
	 * return false.
	 */
	public boolean isMale() {
		return gender == 1;
	}

	public boolean isFemale() {
		return gender == 2;
	}

	public Requirement() {
	}

	/**
	 * Reads six strings, two ints and two doubles in exactly the order writeToParcel writes them;
	 * changing one side alone shifts every later value.
	 */
	Requirement(Parcel in) {
		this.avatar = in.readString();
		this.name = in.readString();
		this.certName = in.readString();
		this.tel = in.readString();
		this.address = in.readString();
		this.remark = in.readString();
		this.age = in.readInt();
		this.gender = in.readInt();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.avatar);
		dest.writeString(this.name);
		dest.writeString(this.certName);
		dest.writeString(this.tel);
		dest.writeString(this.address);
		dest.writeString(this.remark);
		dest.writeInt(this.age);
		dest.writeInt(this.gender);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
	}

	public static final Parcelable.Creator<Requirement> CREATOR = new RequirementCreator();
}
