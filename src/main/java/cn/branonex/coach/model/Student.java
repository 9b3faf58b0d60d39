/*
 * Holds one student record as Gson parses it from JSON and as it passes between screens as a
 * Parcelable, with the student's Order nested inside. Most fields have setters. lastTrainingTime,
 * pinyin, course, the per-course hours and exam counts, and order have getters only, so they are
 * set only by JSON parsing or by reading a parcel.
 */
package cn.branonex.coach.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A student of this coach. Times in epoch seconds; gender 1 = male, 2 = female; course is the
 * current subject (2, 3 or 4).
 */
public class Student implements Parcelable {
	/**
	 * Mapped from student_id; 0 when the key is absent.
	 */
	@SerializedName("student_id")
	long studentId;

	/**
	 * Like the other time fields, a long of epoch seconds; multiply by 1000 before passing it to
	 * java.util.Date or other millisecond APIs.
	 */
	long ctime;

	@SerializedName("last_contact_time")
	long lastContactTime;

	@SerializedName("last_training_time")
	long lastTrainingTime;

	String name;

	String avatar;

	String tel;

	@SerializedName("cert_name")
	String certName;

	String address;

	String remark;

	String pinyin;

	int gender;

	int age;

	@SerializedName("cert_type")
	int certType;

	int process;

	@SerializedName("total_days")
	int totalDays;

	/**
	 * Holds 2, 3 or 4; hour and exam counters exist only for courses 2 and 3, so course 4 has none
	 * here.
	 */
	int course;

	@SerializedName("course2_training_hours")
	int course2TrainingHours;

	@SerializedName("course2_exam_times")
	int course2ExamTimes;

	@SerializedName("course3_training_hours")
	int course3TrainingHours;

	@SerializedName("course3_exam_times")
	int course3ExamTimes;

	double lat;

	double lng;

	/**
	 * Parsed by Gson from the order key and carried inside this parcel; null when the JSON has no
	 * order.
	 */
	Order order;

	public long getStudentId() {
		return studentId;
	}

	public void setStudentId(long studentId) {
		this.studentId = studentId;
	}

	public long getCtime() {
		return ctime;
	}

	public void setCtime(long ctime) {
		this.ctime = ctime;
	}

	public long getLastContactTime() {
		return lastContactTime;
	}

	public void setLastContactTime(long lastContactTime) {
		this.lastContactTime = lastContactTime;
	}

	public long getLastTrainingTime() {
		return lastTrainingTime;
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

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCertName() {
		return certName;
	}

	public void setCertName(String certName) {
		this.certName = certName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPinyin() {
		return pinyin;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getCertType() {
		return certType;
	}

	public void setCertType(int certType) {
		this.certType = certType;
	}

	public int getProcess() {
		return process;
	}

	public void setProcess(int process) {
		this.process = process;
	}

	public int getTotalDays() {
		return totalDays;
	}

	public void setTotalDays(int totalDays) {
		this.totalDays = totalDays;
	}

	public int getCourse() {
		return course;
	}

	public int getCourse2TrainingHours() {
		return course2TrainingHours;
	}

	public int getCourse2ExamTimes() {
		return course2ExamTimes;
	}

	public int getCourse3TrainingHours() {
		return course3TrainingHours;
	}

	public int getCourse3ExamTimes() {
		return course3ExamTimes;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public Order getOrder() {
		return order;
	}

	/**
	 * Gender 0, the default when the key is missing, makes both isMale and isFemale false, so a
	 * view has a third, unknown case to handle.
	 */
	public boolean isMale() {
		return gender == 1;
	}

	public boolean isFemale() {
		return gender == 2;
	}

	public Student() {
	}

	/**
	 * Reads four longs, seven strings, ten ints, two doubles and then the order, in the exact
	 * order writeToParcel writes them. A field added to one method must go at the same position in
	 * the other, or every later field reads the wrong bytes.
	 */
	Student(Parcel in) {
		this.studentId = in.readLong();
		this.ctime = in.readLong();
		this.lastContactTime = in.readLong();
		this.lastTrainingTime = in.readLong();
		this.name = in.readString();
		this.avatar = in.readString();
		this.tel = in.readString();
		this.certName = in.readString();
		this.address = in.readString();
		this.remark = in.readString();
		this.pinyin = in.readString();
		this.gender = in.readInt();
		this.age = in.readInt();
		this.certType = in.readInt();
		this.process = in.readInt();
		this.totalDays = in.readInt();
		this.course = in.readInt();
		this.course2TrainingHours = in.readInt();
		this.course2ExamTimes = in.readInt();
		this.course3TrainingHours = in.readInt();
		this.course3ExamTimes = in.readInt();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		// Order's class loader lets the nested Parcelable be rebuilt; a null order written by
		// writeParcelable reads back as null.
		this.order = in.readParcelable(Order.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.studentId);
		dest.writeLong(this.ctime);
		dest.writeLong(this.lastContactTime);
		dest.writeLong(this.lastTrainingTime);
		dest.writeString(this.name);
		dest.writeString(this.avatar);
		dest.writeString(this.tel);
		dest.writeString(this.certName);
		dest.writeString(this.address);
		dest.writeString(this.remark);
		dest.writeString(this.pinyin);
		dest.writeInt(this.gender);
		dest.writeInt(this.age);
		dest.writeInt(this.certType);
		dest.writeInt(this.process);
		dest.writeInt(this.totalDays);
		dest.writeInt(this.course);
		dest.writeInt(this.course2TrainingHours);
		dest.writeInt(this.course2ExamTimes);
		dest.writeInt(this.course3TrainingHours);
		dest.writeInt(this.course3ExamTimes);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
		dest.writeParcelable(this.order, flags);
	}

	public static final Parcelable.Creator<Student> CREATOR = new StudentCreator();
}
