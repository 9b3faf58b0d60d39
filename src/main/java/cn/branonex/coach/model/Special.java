/*
 * A tag that Gson fills from JSON and that travels as a Parcelable. Equality and hash use only id,
 * so two tags with the same id but different names count as one in a Set or Map key.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A service tag a coach can offer. Equal by id.
 */
public class Special implements Parcelable {

	int id;

	@SerializedName("tag_name")
	String tagName;

	public int getId() {
		return id;
	}

	public String getTagName() {
		return tagName;
	}

	public Special() {
	}

	Special(Parcel in) {
		this.id = in.readInt();
		this.tagName = in.readString();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Special && ((Special) o).id == id;
	}

	@Override
	public int hashCode() {
		// Returning id keeps the contract with equals: equal ids give equal hashes.
		return id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.tagName);
	}

	public static final Parcelable.Creator<Special> CREATOR = new SpecialCreator();
}
