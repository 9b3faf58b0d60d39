/*
 * Reacts to server error codes that end the login session. For -3 and 6 it wipes the stored user,
 * sends a local logout broadcast, shows a toast, opens LoginActivity and returns false. Any other
 * code returns true so the caller can keep handling the response.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.ui.LoginActivity;

/**
 * login expire handler helper
 */
public abstract class LoginExpireHandler {

    public static boolean handleErrorCode(Context context, int errorCode) {
        if (errorCode == -3) {
            // The prefs are cleared and a null user saved before the broadcast, so receivers
            // already see a logged-out state.
            PrefsFactory.getUserPrefs().clearAll();
            PrefsFactory.getUserPrefs().saveUser(null);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.branonex.coach.logout_success"));
            Toast.makeText(context, "登录信息已经过期，请重新登陆", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        } else if (errorCode == 6) {
            PrefsFactory.getUserPrefs().clearAll();
            PrefsFactory.getUserPrefs().saveUser(null);
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("cn.branonex.coach.logout_success"));
            Toast.makeText(context, "登录信息已经过期，请重新登录", Toast.LENGTH_SHORT).show();
            context.startActivity(new Intent(context, LoginActivity.class));
            return false;
        }

        return true;

    }
}
