/*
 * Read-only record Gson fills from one sign_list entry of a TrainItem; sign and pass stay 0 when
 * their keys are missing, which is neither signed in nor passed or failed.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

/**
 * One student booked on a training slot: sign 1 = signed in; pass 1 = passed, -1 = failed.
 */
public class SignRecord {

	@SerializedName("appointment_id")
	String appointmentId;

	String name;
	String tel;
	int sign;
	int pass;

	public String getAppointmentId() {
		return appointmentId;
	}

	public String getName() {
		return name;
	}

	public String getTel() {
		return tel;
	}

	public int getSign() {
		return sign;
	}

	public int getPass() {
		return pass;
	}
}
