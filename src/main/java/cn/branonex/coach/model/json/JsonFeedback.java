/*
 * Unlike the other envelopes, this one can be parceled, so a whole reply, with its code and
 * message, can be passed to another screen.
 */
package cn.branonex.coach.model.json;

import android.os.Parcel;
import android.os.Parcelable;

import cn.branonex.coach.model.Feedback;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper whose "data" member carries one Feedback; parcelable with code, message and data.
 */
public class JsonFeedback extends BaseResponse implements Parcelable {

	@SerializedName("data")
	Feedback data;

	public Feedback getData() {
		return data;
	}

	public JsonFeedback() {
	}

	/**
	 * Sets code and message directly because BaseResponse keeps them package-private; the order of
	 * int, string and then Feedback matches writeToParcel.
	 */
	JsonFeedback(Parcel in) {
		this.code = in.readInt();
		this.message = in.readString();
		this.data = in.readParcelable(Feedback.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.code);
		dest.writeString(this.message);
		dest.writeParcelable(this.data, flags);
	}

	public static final Parcelable.Creator<JsonFeedback> CREATOR = new JsonFeedbackCreator();
}
