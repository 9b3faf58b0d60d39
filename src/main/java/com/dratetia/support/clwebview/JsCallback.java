package com.dratetia.support.clwebview;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to one call a page made through the bridge: the page's callback id, a result code
 * (1 success, -1 error) and string parameters. CLWebView.invokeCallback hands it to the page.
 */
public class JsCallback {
	private final String callbackId;
	private int resultCode;
	private final JSONObject params = new JSONObject();

	public JsCallback(String callbackId) {
		this.callbackId = callbackId;
	}

	public String getCallbackId() {
		return callbackId;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void putParam(String key, String value) {
		try {
			params.put(key, value);
		} catch (JSONException ignored) {
			// only a null key fails
		}
	}

	/** {"code":resultCode,"data":{params}} */
	public String toJson() {
		try {
			return new JSONObject().put("code", resultCode).put("data", params).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
