/*
 * Reports whether the user prefs hold a token; when they do not, it opens LoginActivity from the
 * given context and returns false.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.content.Intent;

import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.ui.LoginActivity;

public class LoginGuard {

    public static boolean requireLogin(Context context) {
        boolean logged = PrefsFactory.getUserPrefs().hasToken();

        if (!logged) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }

        return logged;
    }
}
