// Stand-in for the app's Volley extension (com.android.volley.extend, not served by any registry):
// ordered request parameters (text and files); null values are ignored.
package com.android.volley.extend;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	final LinkedHashMap<String, String> params = new LinkedHashMap<>();
	final LinkedHashMap<String, File> files = new LinkedHashMap<>();

	public RequestParams() {
	}

	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	public void put(String key, int value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, long value) {
		put(key, String.valueOf(value));
	}

	public void put(String key, File file) throws FileNotFoundException {
		if (file == null || !file.exists()) {
			throw new FileNotFoundException(String.valueOf(file));
		}
		files.put(key, file);
	}

	public void remove(String key) {
		params.remove(key);
		files.remove(key);
	}

	public boolean has(String key) {
		return params.containsKey(key) || files.containsKey(key);
	}

	public Map<String, String> getParams() {
		return params;
	}

	public Map<String, File> getFiles() {
		return files;
	}

	/** k=v&amp;k2=v2, URL-encoded (UTF-8); files are left out */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		return sb.toString();
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return getParamString();
	}
}
