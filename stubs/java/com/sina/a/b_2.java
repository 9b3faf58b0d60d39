// Stand-in for the Sina Weibo SDK (obfuscated com.sina.a, not served by any registry): the
// listener of an API request (answer text, or an error).
package com.sina.a;

public interface b_2 {
	void a(String response);

	void a(d error);
}
