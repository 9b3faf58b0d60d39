// Stand-in for the app's Volley extension (com.android.volley.extend, not served by any registry):
// one object receiving both the parsed answer and the error of an ObjectRequest.
package com.android.volley.extend;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class ResponseListener<T> implements Response.Listener<T>, Response.ErrorListener {

	public ResponseListener() {
	}

	@Override
	public abstract void onResponse(T response);

	@Override
	public void onErrorResponse(VolleyError error) {
		Log.w("ResponseListener", "request failed: " + error);
	}
}
