/*
 * Share result callback for the web page. A success toasts and sends the activity's current
 * jsCallback back to the page, an error only toasts, and a cancel does nothing, so the page gets
 * no answer.
 */
package cn.branonex.coach.ui;

import android.os.Bundle;

import cn.branonex.coach.utils.ToastUtils;

import com.dratetia.social.callback.ShareResultCallback;

class WebShareCallback implements ShareResultCallback {
    final WebActivity activity;

    WebShareCallback(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onShareSuccess(Bundle data) {
        ToastUtils.showToast("分享成功");
        this.activity.sendResultToPage(this.activity.jsCallback);
    }

    @Override
    public void onShareCancel() {
    }

    @Override
    public void onShareError(int error) {
        ToastUtils.showToast("分享失败");
    }
}
