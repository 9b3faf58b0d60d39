/*
 * A plain holder that Gson fills from the wallet reply; it is not Parcelable. Setters exist only
 * for balance, cashoutChance and the two bound accounts. The totals and monthly counts are set
 * only by parsing.
 */
package cn.branonex.coach.model;

import com.google.gson.annotations.SerializedName;

/**
 * The coach's wallet: balance and totals in yuan, cash-out chances left this month, monthly
 * counts, and the bound Alipay / WeChat accounts (null when not bound).
 */
public class Wallet {

	/**
	 * Amounts are floats, so values such as 0.1 yuan are not exact; format them to two decimals
	 * for display.
	 */
	float balance;

	@SerializedName("total_income")
	float totalIncome;

	@SerializedName("total_cashout")
	float totalCashout;

	/**
	 * Count left for this month; 0 both when none are left and when the key is missing.
	 */
	@SerializedName("cashout_chance")
	int cashoutChance;

	@SerializedName("monthly_recruit")
	int monthlyRecruit;

	@SerializedName("monthly_redpack")
	int monthlyRedpack;

	@SerializedName("alipay_info")
	AlipayInfo alipayInfo;

	@SerializedName("wechat_info")
	WechatUserInfo wechatInfo;

	public float getBalance() {
		return balance;
	}

	public void setBalance(float balance) {
		this.balance = balance;
	}

	public float getTotalIncome() {
		return totalIncome;
	}

	public float getTotalCashout() {
		return totalCashout;
	}

	public int getCashoutChance() {
		return cashoutChance;
	}

	public void setCashoutChance(int cashoutChance) {
		this.cashoutChance = cashoutChance;
	}

	public int getMonthlyRecruit() {
		return monthlyRecruit;
	}

	public int getMonthlyRedpack() {
		return monthlyRedpack;
	}

	public AlipayInfo getAlipayInfo() {
		return alipayInfo;
	}

	public void setAlipayInfo(AlipayInfo alipayInfo) {
		this.alipayInfo = alipayInfo;
	}

	public WechatUserInfo getWechatInfo() {
		return wechatInfo;
	}

	public void setWechatInfo(WechatUserInfo wechatInfo) {
		this.wechatInfo = wechatInfo;
	}
}
