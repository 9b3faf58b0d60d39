/*
 * Handles the server reply to the WeChat bind request sent by WebOAuthCallback. Code 1 dismisses
 * the tips dialog and chains a request for the bind info under WebActivity's request tag, and
 * WechatBindInfoListener handles that reply. Any other code shows the server message as a failure
 * in the same dialog, and a network error shows a fixed failure text there.
 */
package cn.branonex.coach.ui;

import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.json.BaseResponse;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

class BindAccountResponseListener extends ResponseListener {
    final WebOAuthCallback parent;

    BindAccountResponseListener(WebOAuthCallback webOAuthCallback) {
        this.parent = webOAuthCallback;
    }

    @Override
    public void onResponse(Object response) {
        handleBindResponse((BaseResponse) response);
    }

    public void handleBindResponse(BaseResponse response) {
        if (response.getCode() == 1) {
            this.parent.activity.tipsDialog.dismiss();
            CoachApi.addRequest(CoachApi.getWechatBind(new WechatBindInfoListener(this)), WebActivity.REQUEST_TAG);
            return;
        }
        this.parent.activity.tipsDialog.showFailure(response.getMessage());
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.parent.activity.tipsDialog.showFailure("绑定失败");
    }
}
