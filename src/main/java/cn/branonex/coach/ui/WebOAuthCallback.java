/*
 * Starts server-side binding once WeChat authorization returns. A success carrying an access token
 * switches the tips dialog to loading and sends a bind request with the token, unionid and openid.
 * BindAccountResponseListener handles that reply and WechatBindInfoListener finally answers
 * jsCallback. Cancel, error or a missing token only show a failure in the dialog.
 */
package cn.branonex.coach.ui;

import android.os.Bundle;
import android.text.TextUtils;

import cn.branonex.coach.api.CoachApi;

import com.dratetia.social.callback.ShareResultCallback;
import com.dratetia.support.clwebview.JsCallback;

/**
 * Receives the WeChat authorization result and, on success, binds the account on the server.
 * jsCallback is the page callback answered at the end of the chain.
 */
class WebOAuthCallback implements ShareResultCallback {
    final WebActivity activity;
    final JsCallback jsCallback;

    WebOAuthCallback(WebActivity webActivity, JsCallback jsCallback) {
        this.activity = webActivity;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onShareSuccess(Bundle data) {
        // A null bundle and an empty token are both treated as failed authorization. The error
        // code in onShareError is shown to the user as is.
        if (data == null || TextUtils.isEmpty(data.getString("access_token"))) {
            this.activity.tipsDialog.showFailure("授权失败");
            return;
        }
        String token = data.getString("access_token");
        String unionId = data.getString("unionid");
        String openId = data.getString("openid");
        this.activity.tipsDialog.showLoading("正在绑定...");
        CoachApi.addRequest(CoachApi.bindWeixin(token, unionId, openId, new BindAccountResponseListener(this)), WebActivity.REQUEST_TAG);
    }

    @Override
    public void onShareCancel() {
        this.activity.tipsDialog.showFailure("授权被取消");
    }

    @Override
    public void onShareError(int error) {
        this.activity.tipsDialog.showFailure("授权出错,错误码：" + error + ",请重试");
    }
}
