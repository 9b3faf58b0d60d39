// Stand-in for the QQ open SDK (com.tencent.open.utils.Util, not served by any registry). QQ is
// not rebuilt: it counts as installed only when the system property coach.qq.installed is "true".
package com.tencent.open.utils;

import android.content.Context;

public class Util {
	public static boolean isMobileQQSupportShare(Context context) {
		return Boolean.getBoolean("coach.qq.installed");
	}
}
