package com.dratetia.support.clwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * WebView of the page bridge. The page's script object is window.__CL__JSBridge; the screen
 * registers its native object under NATIVE_NAME, and answers reach the page through
 * __CL__JSBridge.invokeCallback(callbackId, result).
 */
public class CLWebView extends WebView {
	public static final String NATIVE_NAME = "__CL__Native";

	public CLWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void invokeCallback(JsCallback callback) {
		if (callback == null) {
			return;
		}
		evaluateJavascript("window.__CL__JSBridge && window.__CL__JSBridge.invokeCallback("
				+ JSONObject.quote(callback.getCallbackId()) + "," + callback.toJson() + ");", null);
	}
}
