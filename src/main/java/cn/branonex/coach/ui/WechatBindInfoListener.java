/*
 * Final step of the WeChat bind chain. It reads the bind info fetched after a successful bind and
 * answers the page callback held two levels up, in WebOAuthCallback through
 * BindAccountResponseListener. Code 1 with data returns uid, oauthid and unionid with result 1,
 * and code 1 without data restarts WeChat login.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;

import org.json.JSONException;
import org.json.JSONObject;

class WechatBindInfoListener extends ResponseListener {
    final BindAccountResponseListener parent;

    WechatBindInfoListener(BindAccountResponseListener bindAccountResponseListener) {
        this.parent = bindAccountResponseListener;
    }

    @Override
    public void onResponse(Object response) {
        handleBindInfo((JSONObject) response);
    }

    public void handleBindInfo(JSONObject json) {
        try {
            // A reply without code 1 sends nothing. A missing field raises a JSONException, which
            // is only printed, and the page is not answered then either.
            if (json != null && json.has("code") && json.getInt("code") == 1) {
                if (json.has("data")) {
                    JSONObject data = json.getJSONObject("data");
                    this.parent.parent.jsCallback.setResultCode(1);
                    this.parent.parent.jsCallback.putParam("uid", data.getString("uid"));
                    this.parent.parent.jsCallback.putParam("oauthid", data.getString("oauthid"));
                    this.parent.parent.jsCallback.putParam("unionid", data.getString("unionid"));
                    this.parent.parent.activity.sendResultToPage(this.parent.parent.jsCallback);
                    return;
                }
                this.parent.parent.activity.loginWechat(this.parent.parent.jsCallback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network error answers the page with result -1 and no parameters.
        this.parent.parent.jsCallback.setResultCode(-1);
        this.parent.parent.activity.sendResultToPage(this.parent.parent.jsCallback);
    }
}
