/*
 * Handles the reply to an image upload started from WebActivity, dismissing the progress dialog on
 * every outcome. A network error shows an upload-failed toast.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.utils.ToastUtils;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.google.gson.JsonObject;

class ImageUploadListener extends ResponseListener {
    final WebActivity activity;

    ImageUploadListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onResponse(Object response) {
        handleUploadResponse((JsonObject) response);
    }

    public void handleUploadResponse(JsonObject data) {
        this.activity.progressDialog.dismiss();
        // Here success is code 0, not 1 as in the other listeners. The data.temp URL goes into the
        // pending page callback with result 1. A null reply, another code or a null jsCallback
        // ends with nothing sent and no toast.
        if (data != null && data.get("code").getAsInt() == 0) {
            String url = data.getAsJsonObject("data").get("temp").getAsString();
            if (this.activity.jsCallback != null) {
                this.activity.jsCallback.putParam("url", url);
                this.activity.jsCallback.setResultCode(1);
                this.activity.sendResultToPage(this.activity.jsCallback);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.activity.progressDialog.dismiss();
        ToastUtils.showToast("上传失败");
    }
}
