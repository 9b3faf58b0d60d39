/*
 * Handles a JSON reply about the user's WeChat binding for the page request held in jsCallback.
 * Code 1 with a data object returns uid, oauthid and unionid to the page with result 1. Code 1
 * without data starts a WeChat login for the same callback instead. A network error answers the
 * page with result -1.
 */
package cn.branonex.coach.ui;

import com.android.volley.VolleyError;
import com.android.volley.extend.ResponseListener;
import com.dratetia.support.clwebview.JsCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OAuthJsonListener extends ResponseListener {
    final WebActivity activity;
    final JsCallback jsCallback;

    OAuthJsonListener(WebActivity webActivity, JsCallback jsCallback) {
        this.activity = webActivity;
        this.jsCallback = jsCallback;
    }

    @Override
    public void onResponse(Object response) {
        handleOAuthJson((JSONObject) response);
    }

    public void handleOAuthJson(JSONObject json) {
        try {
            // A reply without a code, or with another code, sends nothing to the page. A
            // JSONException from a missing field ends the handler, also with nothing sent.
            if (json != null && json.has("code") && json.getInt("code") == 1) {
                if (json.has("data")) {
                    JSONObject data = json.getJSONObject("data");
                    this.jsCallback.setResultCode(1);
                    this.jsCallback.putParam("uid", data.getString("uid"));
                    this.jsCallback.putParam("oauthid", data.getString("oauthid"));
                    this.jsCallback.putParam("unionid", data.getString("unionid"));
                    this.activity.sendResultToPage(this.jsCallback);
                    return;
                }
                this.activity.loginWechat(this.jsCallback);
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.jsCallback.setResultCode(-1);
        this.activity.sendResultToPage(this.jsCallback);
    }
}
