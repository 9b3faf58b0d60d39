/*
 * Gson model of one field, read from field_id and field_name. It is also Parcelable so that
 * BisSchool can write its list of fields.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A training field (practice ground) of a school.
 */
public class Field implements Parcelable {

	@SerializedName("field_id")
	String fieldId;

	@SerializedName("field_name")
	String fieldName;

	public String getFieldId() {
		return fieldId;
	}

	public String getFieldName() {
		return fieldName;
	}

	public Field() {
	}

	Field(Parcel in) {
		// Read in the order writeToParcel writes: fieldId, then fieldName. Changing only one side
		// breaks reading.
		this.fieldId = in.readString();
		this.fieldName = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.fieldId);
		dest.writeString(this.fieldName);
	}

	public static final Parcelable.Creator<Field> CREATOR = new Creator<Field>() {
		@Override
		public Field createFromParcel(Parcel source) {
			return new Field(source);
		}

		@Override
		public Field[] newArray(int size) {
			return new Field[size];
		}
	};
}
