// Stand-in for the app's Volley extension (com.android.volley.extend, not served by any registry):
// the app-wide Volley RequestQueue, built lazily on the application context. When the system
// property "coach.api.base" is set (e.g. http://127.0.0.1:PORT), every URL
// scheme://host[:port]/path?q is sent to <base>/<host>/path?q instead.
package com.android.volley.extend;

import com.android.volley.Cache;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import cn.branonex.coach.CustomApplication;

public class VolleyClient {
	public static final String BASE_URL_PROPERTY = "coach.api.base";

	private static VolleyClient instance;
	private RequestQueue requestQueue;

	private VolleyClient() {
	}

	public static synchronized VolleyClient getInstance() {
		if (instance == null) {
			instance = new VolleyClient();
		}
		return instance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(CustomApplication.getInstance(), new HurlStack(VolleyClient::rewriteUrl));
		}
		return requestQueue;
	}

	public Cache getCache() {
		return getRequestQueue().getCache();
	}

	public <T> Request<T> addToRequestQueue(Request<T> request) {
		return getRequestQueue().add(request);
	}

	public void cancelPendingRequests(Object tag) {
		if (requestQueue != null && tag != null) {
			requestQueue.cancelAll(tag);
		}
	}

	public void cancelPendingRequestsWithFilter(RequestQueue.RequestFilter filter) {
		if (requestQueue != null && filter != null) {
			requestQueue.cancelAll(filter);
		}
	}

	/** scheme://host[:port]/path?q becomes base/host/path?q while the property is set; else unchanged */
	public static String rewriteUrl(String url) {
		String base = System.getProperty(BASE_URL_PROPERTY);
		if (base == null || base.isEmpty() || url == null) {
			return url;
		}
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		int start = url.indexOf("://");
		if (start < 0 || url.startsWith(base + "/")) {
			return url;
		}
		String rest = url.substring(start + 3);
		int end = 0;
		while (end < rest.length() && rest.charAt(end) != '/' && rest.charAt(end) != '?') {
			end++;
		}
		String host = rest.substring(0, end);
		host = host.substring(host.lastIndexOf('@') + 1);
		if (host.indexOf(':') >= 0) {
			host = host.substring(0, host.indexOf(':'));
		}
		String tail = rest.substring(end);
		return base + "/" + host + (tail.startsWith("/") ? tail : "/" + tail);
	}
}
