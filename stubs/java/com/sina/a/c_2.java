// Stand-in for the Sina Weibo SDK (obfuscated com.sina.a, not served by any registry): the
// listener of an authorisation (values, cancel, error).
package com.sina.a;

import android.os.Bundle;

public interface c_2 {
	void a(Bundle values);

	void a();

	void a(d error);
}
