/*
 * Returns the app's version name by passing the context straight to AppInfoUtils.getAppVersion.
 */
package cn.branonex.common.log;

import android.content.Context;

import cn.branonex.coach.utils.AppInfoUtils;

/**
 * App facts shown to the user.
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        return AppInfoUtils.getAppVersion(context);
    }
}
