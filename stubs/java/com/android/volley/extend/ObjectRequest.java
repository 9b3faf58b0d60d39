// Stand-in for the app's Volley extension (com.android.volley.extend, not served by any registry):
// parses the JSON body with plain Gson into the listener's type. The type is taken from the
// listener's generic superclass, else from the generic return type of the calling API method
// (found on the stack), else it is a gson JsonObject. org.json JSONObject is supported too.
package com.android.volley.extend;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

public class ObjectRequest<T> extends PolicyJsonRequest<T> {
	private static final Gson GSON = new Gson();

	private final Type responseType;

	public ObjectRequest(String url, RequestParams params, CachePolicy cachePolicy, ResponseListener<T> listener) {
		this(Method.GET, url, params, cachePolicy, listener);
	}

	public ObjectRequest(int method, String url, RequestParams params, CachePolicy cachePolicy, ResponseListener<T> listener) {
		super(method, url, params, cachePolicy, listener);
		this.responseType = resolveType(listener);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected T parse(String body) throws Exception {
		if (responseType == JSONObject.class) {
			return (T) new JSONObject(body);
		}
		if (responseType == JsonObject.class) {
			return (T) JsonParser.parseString(body).getAsJsonObject();
		}
		return GSON.fromJson(body, responseType);
	}

	static Type resolveType(Object listener) {
		if (listener != null) {
			for (Class<?> c = listener.getClass(); c != null && c != ResponseListener.class; c = c.getSuperclass()) {
				Type s = c.getGenericSuperclass();
				if (s instanceof ParameterizedType && ((ParameterizedType) s).getRawType() == ResponseListener.class) {
					Type arg = ((ParameterizedType) s).getActualTypeArguments()[0];
					if (arg instanceof Class || arg instanceof ParameterizedType) {
						return arg;
					}
					break;
				}
			}
		}
		for (StackTraceElement frame : new Throwable().getStackTrace()) {
			if (!frame.getClassName().startsWith("cn.branonex.")) {
				continue;
			}
			try {
				Class<?> owner = Class.forName(frame.getClassName(), false, ObjectRequest.class.getClassLoader());
				for (java.lang.reflect.Method m : owner.getDeclaredMethods()) {
					if (m.getName().equals(frame.getMethodName()) && m.getGenericReturnType() instanceof ParameterizedType) {
						ParameterizedType p = (ParameterizedType) m.getGenericReturnType();
						Type arg = p.getActualTypeArguments()[0];
						if (Request.class.isAssignableFrom((Class<?>) p.getRawType())
								&& (arg instanceof Class || arg instanceof ParameterizedType)) {
							return arg;
						}
					}
				}
			} catch (ClassNotFoundException | LinkageError ignored) {
				// not loadable here; try the next frame
			}
		}
		return JsonObject.class;
	}
}
