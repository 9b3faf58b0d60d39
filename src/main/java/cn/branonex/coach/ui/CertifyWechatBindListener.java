/*
 * Handles the reply to a WeChat bind request from CertifyWechatActivity, hiding its loading
 * indicator on success and on error alike.
 */
package cn.branonex.coach.ui;

import android.app.Activity;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class CertifyWechatBindListener extends ResponseListener {
	final CertifyWechatActivity activity;

	CertifyWechatBindListener(CertifyWechatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleBindResult((BaseResponse) object);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		VolleyErrorHandler.handleError(volleyError);
		activity.dismissLoading();
	}

	public void handleBindResult(BaseResponse response) {
		activity.dismissLoading();
		// A code of 1 means success: the activity's wechatUser goes into the app-wide wallet,
		// RESULT_OK is returned to the caller and the screen finishes. Other codes keep the screen
		// open and show the server's message.
		if (response.getCode() == 1) {
			ToastUtils.showToastWithView("绑定微信账号成功");
			CustomApplication.getInstance().getWallet().
					setWechatInfo(activity.wechatUser);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			ToastUtils.showToastWithView(response.getMessage());
		}
	}
}
