// Stand-in for the QQ open SDK (com.tencent.open.utils.ThreadManager, not served by any registry):
// the handler of the main thread.
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadManager {
	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
