/*
 * Handles the reply to a certification photo upload for CertifyActivity, hiding the loading
 * indicator on both the success and error paths.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.google.gson.JsonObject;

class CertifyUploadListener extends ResponseListener {
	final CertifyActivity activity;
	
	CertifyUploadListener(CertifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Object object) {
		handleUploadResult((JsonObject) object);
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		VolleyErrorHandler.handleError(volleyError);
		activity.dismissLoading();
	}

	public void handleUploadResult(JsonObject jsonObject) {
		activity.dismissLoading();
        // Unlike the bind listeners, success here is a code of 0. The path under data.temp is then
        // stored in activity.photoPath; any other reply shows a failure toast.
        if (jsonObject != null && jsonObject.get("code").getAsInt() == 0) {
        	activity.photoPath = jsonObject.get("data").getAsJsonObject().get("temp").getAsString();
        } else {
            ToastUtils.showToast("上传图片失败");
        }
	}
}
