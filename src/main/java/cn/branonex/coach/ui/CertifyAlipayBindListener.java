/*
 * Handles the server reply to an Alipay account bind request started from CertifyAlipayActivity.
 * The success and error paths both hide the activity's loading indicator. A reply code of 1 stores
 * the account in the app-wide wallet, returns RESULT_OK and closes the screen; any other code
 * shows the server's message and leaves the screen open.
 */
package cn.branonex.coach.ui;

import android.app.Activity;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.AlipayInfo;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class CertifyAlipayBindListener extends ResponseListener {
	final CertifyAlipayActivity activity;
	final String account;
	
	CertifyAlipayBindListener(CertifyAlipayActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onResponse(Object object) {
		// The cast assumes the request parses its reply into a BaseResponse; any other type would
		// throw ClassCastException here.
		handleBindResult((BaseResponse) object);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		VolleyErrorHandler.handleError(volleyError);
		activity.dismissLoading();
	}

	public void handleBindResult(BaseResponse response) {
		activity.dismissLoading();
		if (response.getCode() == 1) {
			ToastUtils.showToastWithView("绑定支付宝账号成功");
			AlipayInfo alipayInfo = new AlipayInfo();
			alipayInfo.setAccount(account);
			// Bind time is kept in whole seconds by integer division, so 12345678 ms becomes
			// 12345.
			alipayInfo.setBindTime(System.currentTimeMillis() / 1000);
			CustomApplication.getInstance().getWallet().setAlipayInfo(alipayInfo);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtils.showToastWithView(response.getMessage());
		}
	}
}
