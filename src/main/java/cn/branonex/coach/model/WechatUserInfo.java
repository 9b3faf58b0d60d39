/*
 * Holds a bound WeChat user as Gson parses it from wechat_info and carries it between screens as a
 * Parcelable. The three fields have getters only, so an instance is filled only by parsing or by
 * reading a parcel.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WeChat user bound for cash-out: openid, display name and avatar url.
 */
public class WechatUserInfo implements Parcelable {

	String openid;
	String username;
	String avatar;

	public String getOpenid() {
		return openid;
	}

	public String getUsername() {
		return username;
	}

	public String getAvatar() {
		return avatar;
	}

	public WechatUserInfo() {
	}

	/**
	 * Reads openid, username and avatar in the order writeToParcel writes them.
	 */
	WechatUserInfo(Parcel in) {
		this.openid = in.readString();
		this.username = in.readString();
		this.avatar = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.openid);
		dest.writeString(this.username);
		dest.writeString(this.avatar);
	}

	public static final Parcelable.Creator<WechatUserInfo> CREATOR = new Creator<WechatUserInfo>() {
		@Override
		public WechatUserInfo createFromParcel(Parcel source) {
			return new WechatUserInfo(source);
		}

		@Override
		public WechatUserInfo[] newArray(int size) {
			return new WechatUserInfo[size];
		}
	};
}
