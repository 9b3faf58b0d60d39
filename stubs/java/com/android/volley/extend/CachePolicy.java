// Stand-in for the app's Volley extension (com.android.volley.extend, not served by any registry):
// how a request uses Volley's cache. validityTime 0 = no limit.
package com.android.volley.extend;

public class CachePolicy {
	public static final int MODE_NETWORK_ONLY = 0, MODE_NETWORK_ELSE_CACHE = 1, MODE_CACHE_THEN_NETWORK = 2;
	public static final CachePolicy NETWORK_ONLY = new CachePolicy(MODE_NETWORK_ONLY, 0);
	/** network first; on a network error a cached copy (within validity) is delivered */
	public static final CachePolicy NETWORK_ELSE_CACHE = new CachePolicy(MODE_NETWORK_ELSE_CACHE, 0);
	/** a cached copy (within validity) is delivered first, then the network answer */
	public static final CachePolicy CACHE_THEN_NETWORK = new CachePolicy(MODE_CACHE_THEN_NETWORK, 0);

	private final int mode;
	private final long validityTime;

	private CachePolicy(int mode, long validityTime) {
		this.mode = mode;
		this.validityTime = validityTime;
	}

	public CachePolicy withValidityTime(long millis) {
		return new CachePolicy(mode, millis);
	}

	public int getMode() {
		return mode;
	}

	public long getValidityTime() {
		return validityTime;
	}
}
