/*
 * Holds the signed-in coach's profile as Gson parses it from the reply data and passes it between
 * screens as a Parcelable, with the coach's Coach record nested inside. Nearly every field has a
 * setter, so the profile can be changed locally. cityId, gender and coachInfo have getters only
 * and are set only by parsing or unparceling.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in coach's profile (data of the "my" reply). id is the coach id, uid the account
 * id; bind_open > 0 enables the student tab; gender 1 = male.
 */
public class UserInfo implements Parcelable {
	/**
	 * Both ids are strings, unlike Student's long studentId, so compare them with equals rather
	 * than ==.
	 */
	String id;

	String uid;

	String name;

	String avatar;

	String school;

	@SerializedName("school_id")
	String schoolId;

	/**
	 * cert_type arrives as a string here, while Student.certType is an int; convert explicitly
	 * before comparing the two.
	 */
	@SerializedName("cert_type")
	String certType;

	@SerializedName("cert_type_name")
	String certTypeName;

	String car;

	@SerializedName("recruit_url")
	String recruitUrl;

	String tel;

	@SerializedName("city_id")
	String cityId;

	@SerializedName("teach_age")
	int teachAge;

	int comments;

	@SerializedName("study_count")
	int studyCount;

	@SerializedName("student_count")
	int studentCount;

	/**
	 * Any value above 0 turns the student tab on; 0, the default when the key is missing, keeps it
	 * off.
	 */
	@SerializedName("bind_open")
	int bindOpen;

	int gender;

	float stars;

	@SerializedName("coach_info")
	Coach coachInfo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSchool() {
		return school;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(String schoolId) {
		this.schoolId = schoolId;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getCertTypeName() {
		return certTypeName;
	}

	public void setCertTypeName(String certTypeName) {
		this.certTypeName = certTypeName;
	}

	public String getCar() {
		return car;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public String getRecruitUrl() {
		return recruitUrl;
	}

	public void setRecruitUrl(String recruitUrl) {
		this.recruitUrl = recruitUrl;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCityId() {
		return cityId;
	}

	public int getTeachAge() {
		return teachAge;
	}

	public void setTeachAge(int teachAge) {
		this.teachAge = teachAge;
	}

	public int getComments() {
		return comments;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public int getStudyCount() {
		return studyCount;
	}

	public void setStudyCount(int studyCount) {
		this.studyCount = studyCount;
	}

	public int getStudentCount() {
		return studentCount;
	}

	public void setStudentCount(int studentCount) {
		this.studentCount = studentCount;
	}

	public int getBindOpen() {
		return bindOpen;
	}

	public void setBindOpen(int bindOpen) {
		this.bindOpen = bindOpen;
	}

	public int getGender() {
		return gender;
	}

	public float getStars() {
		return stars;
	}

	public void setStars(float stars) {
		this.stars = stars;
	}

	public Coach getCoachInfo() {
		return coachInfo;
	}

	/**
	 * No-argument constructor used by Gson and by code building a profile by hand; every field
	 * starts as null, 0 or 0f.
	 */
	public UserInfo() {
	}

	/**
	 * Reads twelve strings, six ints, one float and then the Coach, in the same order
	 * writeToParcel writes them; a mismatch in order or type shifts every following value.
	 */
	UserInfo(Parcel in) {
		this.id = in.readString();
		this.uid = in.readString();
		this.name = in.readString();
		this.avatar = in.readString();
		this.school = in.readString();
		this.schoolId = in.readString();
		this.certType = in.readString();
		this.certTypeName = in.readString();
		this.car = in.readString();
		this.recruitUrl = in.readString();
		this.tel = in.readString();
		this.cityId = in.readString();
		this.teachAge = in.readInt();
		this.comments = in.readInt();
		this.studyCount = in.readInt();
		this.studentCount = in.readInt();
		this.bindOpen = in.readInt();
		this.gender = in.readInt();
		this.stars = in.readFloat();
		// Coach's class loader lets the nested Parcelable be rebuilt; a null coachInfo written
		// below reads back as null.
		this.coachInfo = in.readParcelable(Coach.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.uid);
		dest.writeString(this.name);
		dest.writeString(this.avatar);
		dest.writeString(this.school);
		dest.writeString(this.schoolId);
		dest.writeString(this.certType);
		dest.writeString(this.certTypeName);
		dest.writeString(this.car);
		dest.writeString(this.recruitUrl);
		dest.writeString(this.tel);
		dest.writeString(this.cityId);
		dest.writeInt(this.teachAge);
		dest.writeInt(this.comments);
		dest.writeInt(this.studyCount);
		dest.writeInt(this.studentCount);
		dest.writeInt(this.bindOpen);
		dest.writeInt(this.gender);
		dest.writeFloat(this.stars);
		dest.writeParcelable(this.coachInfo, flags);
	}

	/**
	 * createFromParcel hands the parcel to the package-private constructor, and newArray returns
	 * an array of nulls of the requested size.
	 */
	public static final Parcelable.Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
		@Override
		public UserInfo createFromParcel(Parcel source) {
			return new UserInfo(source);
		}

		@Override
		public UserInfo[] newArray(int size) {
			return new UserInfo[size];
		}
	};
}
