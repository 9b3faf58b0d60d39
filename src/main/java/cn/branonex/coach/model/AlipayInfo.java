/*
 * Gson model of the bound account; its setters let code build or change one without JSON.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

/**
 * Bound Alipay account; bind_time in epoch seconds.
 */
public class AlipayInfo {

	String account;

	@SerializedName("bind_time")
	long bindTime;

	/**
	 * An empty constructor, so an instance can be created and then filled through the setters.
	 */
	public AlipayInfo() {
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setBindTime(long bindTime) {
		this.bindTime = bindTime;
	}
}
