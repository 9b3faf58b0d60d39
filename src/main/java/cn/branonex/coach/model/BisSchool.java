/*
 * Parcelable Gson model of a school and its fields, so a chosen school can be put into an Intent
 * or Bundle with its fields attached. It has no equals override, so schools are compared by
 * identity.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A driving school of a city with its training fields.
 */
public class BisSchool implements Parcelable {

	String id;
	String name;
	ArrayList<Field> fields;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Field> getFields() {
		return fields;
	}

	public BisSchool() {
	}

	BisSchool(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		// Fields are rebuilt with Field.CREATOR, in the order writeToParcel writes them: id, name,
		// fields.
		this.fields = in.createTypedArrayList(Field.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeTypedList(this.fields);
	}

	public static final Parcelable.Creator<BisSchool> CREATOR = new Creator<BisSchool>() {
		@Override
		public BisSchool createFromParcel(Parcel source) {
			return new BisSchool(source);
		}

		@Override
		public BisSchool[] newArray(int size) {
			return new BisSchool[size];
		}
	};
}
