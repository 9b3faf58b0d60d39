/*
 * Turns a Volley error into a toast: parse failures get their own message, every other non-null
 * error gets the generic network message, and null is ignored.
 */
package cn.branonex.coach.utils;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;

public class VolleyErrorHandler {
	
	public static void handleError(VolleyError error) {
		if(null!=error){
			if(error instanceof ParseError){
				ToastUtils.showToastWithView("数据解析失败");
			} else {
				ToastUtils.showNetworkError();
			}
		}
	}
	
}
