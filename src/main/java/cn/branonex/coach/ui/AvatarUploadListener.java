/*
 * Receives the server reply to an avatar upload started by RegisterAvatarPickListener. It reaches
 * RegisterActivity through that outer listener's activity field and closes the activity's loading
 * dialog. On success it hands the picked file and the server's temporary name to the activity's
 * avatarUploadCallback.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.utils.ToastUtils;
import cn.branonex.coach.utils.VolleyErrorHandler;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.google.gson.JsonObject;

import java.io.File;

class AvatarUploadListener extends ResponseListener<JsonObject> {
    final File file;
    final RegisterAvatarPickListener outer;

    AvatarUploadListener(RegisterAvatarPickListener outerRef, File file) {
        this.outer = outerRef;
        this.file = file;
    }

    @Override
    public void onResponse(JsonObject jsonObject) {
        handleUploadResponse(jsonObject);
    }

    public void handleUploadResponse(JsonObject jsonObject) {
        if (this.outer.activity.loadingDialog != null) {
            this.outer.activity.loadingDialog.dismiss();
        }
        // Unlike the other replies in this package, success here is code 0, and the reply must
        // then carry data.temp as a string.
        if (jsonObject == null || jsonObject.get("code").getAsInt() != 0) {
            ToastUtils.showToast("上传图片失败");
            return;
        }
        String tempAvatar = jsonObject.get("data").getAsJsonObject().get("temp").getAsString();
        // The callback is optional; with none set, a successful upload has no further visible
        // effect.
        if (this.outer.activity.avatarUploadCallback != null) {
            this.outer.activity.avatarUploadCallback.onImagePicked(this.file, tempAvatar);
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        VolleyErrorHandler.handleError(volleyError);
        if (this.outer.activity.loadingDialog != null) {
            this.outer.activity.loadingDialog.dismiss();
        }
    }
}
