/*
 * Key constants for a private file named common_prefs, read and written through the inherited
 * BasePrefs methods.
 */
package cn.branonex.coach.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.branonex.coach.CustomApplication;

public class CommonPrefs extends BasePrefs{
    public static final String KEY_LAST_LOGIN_PHONE = "last_login_phone";

    public static final String KEY_LAST_VERSION_CODE = "last_Version_Code";

    /**
     * Same key string as UserPrefs.KEY_CSY_TO_S, but stored in a different file, so the two values
     * are independent.
     */
    public static final String KEY_CSY_TO_S = "csy_to_s";

    public static final String KEY_APP_LAST_UPDATE_TIME = "app_last_update_time";

    /**
     * Package-private, so code outside this package obtains the instance from PrefsFactory.
     */
    CommonPrefs(){}
    @Override
    public SharedPreferences getPrefs() {
        return CustomApplication.getInstance().getSharedPreferences("common_prefs", Context.MODE_PRIVATE);
    }
}
