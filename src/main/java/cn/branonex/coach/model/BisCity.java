/*
 * Gson model of one region level that can also be passed between Android components as a
 * Parcelable. The tree is read and written recursively: children use the same CREATOR, so every
 * nested level is restored. Equality and hash use only id, so the same region from two loads
 * matches in lists and sets.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A province, city or district; provinces hold their cities in children. Equal by id.
 */
public class BisCity implements Parcelable {

	String id;
	String name;

	@SerializedName("city_code")
	String cityCode;

	List<BisCity> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getCityCode() {
		return cityCode;
	}

	public List<BisCity> getChildren() {
		return children;
	}

	public BisCity() {
	}

	BisCity(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
		this.cityCode = in.readString();
		// The read order must match writeToParcel: id, name, cityCode, then children. A null
		// children list is written as a null marker and read back as null.
		this.children = in.createTypedArrayList(CREATOR);
	}

	@Override
	public boolean equals(Object o) {
		// Two cities with a null id count as equal; names and children are ignored.
		return o instanceof BisCity && (id == null ? ((BisCity) o).id == null : id.equals(((BisCity) o).id));
	}

	@Override
	public int hashCode() {
		// Returns 0 for a null id, which keeps it consistent with equals.
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
		dest.writeString(this.cityCode);
		dest.writeTypedList(this.children);
	}

	public static final Parcelable.Creator<BisCity> CREATOR = new Creator<BisCity>() {
		@Override
		public BisCity createFromParcel(Parcel source) {
			return new BisCity(source);
		}

		@Override
		public BisCity[] newArray(int size) {
			return new BisCity[size];
		}
	};
}
