/*
 * Holds one favor record, mapped from JSON and carried through a Parcel: an id, a certificate
 * type, a favor value, a long favor_etime value and a text.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Favor implements Parcelable {

	@Expose
	@SerializedName("id")
	long id;

	@Expose
	@SerializedName("cert_type")
	int certType;

	@Expose
	@SerializedName("favor")
	int favor;

	@Expose
	@SerializedName("favor_etime")
	long favorEtime;

	@Expose
	@SerializedName("favor_text")
	String favorText;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getCertType() {
		return certType;
	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	public int getFavor() {
		return favor;
	}

	public void setFavor(int favor) {
		this.favor = favor;
	}

	public long getFavorEtime() {
		return favorEtime;
	}

	public void setFavorEtime(long favorEtime) {
		this.favorEtime = favorEtime;
	}

	public String getFavorText() {
		return favorText;
	}

	public void setFavorText(String favorText) {
		this.favorText = favorText;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order, long, int, int, long, string, must equal the read order in the parcel
		// constructor, since a Parcel stores no field names.
		dest.writeLong(this.id);
		dest.writeInt(this.certType);
		dest.writeInt(this.favor);
		dest.writeLong(this.favorEtime);
		dest.writeString(this.favorText);
	}

	/**
	 * No-arg constructor for creating an empty record and filling it through the setters.
	 */
	public Favor() {
	}

	protected Favor(Parcel in) {
		this.id = in.readLong();
		this.certType = in.readInt();
		this.favor = in.readInt();
		this.favorEtime = in.readLong();
		this.favorText = in.readString();
	}

	/**
	 * Creator that Android calls to rebuild a Favor from a parcel and to size arrays of them.
	 */
	public static final Parcelable.Creator<Favor> CREATOR = new Creator<Favor>() {
		@Override
		public Favor createFromParcel(Parcel source) {
			return new Favor(source);
		}

		@Override
		public Favor[] newArray(int size) {
			return new Favor[size];
		}
	};
}
