/*
 * Pairs a certificate type code with its display name, mapped from the JSON keys cert_type and
 * type_name, and passes both through a Parcel.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 证件类型
 */
public class CertType implements Parcelable {

	@Expose
	@SerializedName("cert_type")
	private String certType;

	@Expose
	@SerializedName("type_name")
	private String typeName;

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// certType is written before typeName, and the parcel constructor reads them back in that
		// same order.
		dest.writeString(this.certType);
		dest.writeString(this.typeName);
	}

	public CertType() {
	}

	protected CertType(Parcel in) {
		this.certType = in.readString();
		this.typeName = in.readString();
	}

	/**
	 * Creator that Android calls to rebuild a CertType from a parcel.
	 */
	public static final Parcelable.Creator<CertType> CREATOR = new Creator<CertType>() {
		@Override
		public CertType createFromParcel(Parcel source) {
			return new CertType(source);
		}

		@Override
		public CertType[] newArray(int size) {
			return new CertType[size];
		}
	};
}
