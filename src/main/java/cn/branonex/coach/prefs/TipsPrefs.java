/*
 * Key constants for a private file named tips_pref, used through the inherited BasePrefs getters
 * and setters.
 */
package cn.branonex.coach.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import cn.branonex.coach.CustomApplication;

public class TipsPrefs extends BasePrefs{

    //KEY
    public static final String KEY_CALL_TO_SIGN_SHOWN = "pref_is_call_to_sign_showed";
    public static final String KEY_COMMENT_HEADER_HINT_SHOWN = "prefs_show_comment_header_hint";


    @Override
    public SharedPreferences getPrefs() {
        return CustomApplication.getInstance().getSharedPreferences("tips_pref", Context.MODE_PRIVATE);
    }
}
