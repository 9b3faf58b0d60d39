// Stand-in for the Sina Weibo SDK (obfuscated com.sina.a, not served by any registry): the Weibo
// exception, with its status code.
package com.sina.a;

public class d extends Exception {
	final int code;

	public d(String message) {
		this(message, -1);
	}

	public d(String message, int code) {
		super(message);
		this.code = code;
	}

	public int a() {
		return code;
	}
}
