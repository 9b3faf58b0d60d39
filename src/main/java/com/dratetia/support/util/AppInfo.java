package com.dratetia.support.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Facts about the device the app runs on.
 */
public class AppInfo {

    /** The SIM's MCC+MNC, or null when there is no SIM or no telephony. */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getSimOperator();
    }
}
