/*
 * Carries a school id and name between Android components as a Parcelable; the class has no
 * getters, so only same-package code reads the fields.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A driving school (id and name).
 */
public class School implements Parcelable {

	String id;
	String name;

	public School() {
	}

	/**
	 * Reads id then name, the order writeToParcel writes them.
	 */
	School(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
	}

	public static final Parcelable.Creator<School> CREATOR = new SchoolCreator();
}
