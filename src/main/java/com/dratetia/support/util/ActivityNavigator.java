/*
 * Wraps Android activity launching and finishing so each launch carries a non-null extras bundle
 * and optional enter/exit animations, and each finish path sets a result first. The short
 * startActivity overloads and cancelAndFinish pass fixed defaults into the full versions, which
 * hold all the logic.
 */
package com.dratetia.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 规范页面跳转方式<br>
 */
public class ActivityNavigator {

    /**
     * Starts callee from caller and applies the animation pair only when both resource ids are
     * positive, so 0 for either keeps the system default; caller is finished last, and only when
     * finishFlag is set.
     */
    public static final void startActivity(Activity caller, Class<?> callee, Bundle data, int in, int out,
                                           boolean finishFlag) {
        Intent intent = new Intent(caller, callee);
        // A null bundle becomes an empty one, so the started activity always receives a non-null
        // extras set.
        intent.putExtras(ValidationUtils.isNull(data) ? new Bundle() : data);
        caller.startActivity(intent);

        if (in > 0 && out > 0) {
            caller.overridePendingTransition(in, out);
        }

        if (finishFlag) {
            caller.finish();
        }
    }

    public static final void startActivity(Activity caller, Class<?> callee, Bundle data) {
        // finishFlag defaults to false
        startActivity(caller, callee, data, 0, 0, false);
    }

    public static final void startActivity(Activity caller, Class<?> callee) {
        // bundle defaults to empty
        startActivity(caller, callee, null, 0, 0, false);
    }

    /**
     * Does nothing when either argument is null, instead of throwing.
     */
    public static void startActivityIfValid(Context context, Intent intent) {
        if (ValidationUtils.isNotNull(intent) && ValidationUtils.isNotNull(context)) {
            context.startActivity(intent);
        }
    }

    public static final void startActivityForResult(Activity caller, Class<?> callee, Bundle data, int requestCode) {
        Intent intent = new Intent(caller, callee);
        intent.putExtras(ValidationUtils.isNull(data) ? new Bundle() : data);
        caller.startActivityForResult(intent, requestCode);
    }

    public static final void cancelAndFinish(Activity caller) {
        setResultAndFinish(caller, Activity.RESULT_CANCELED, null);
    }

    public static final void setResultAndFinish(Activity target, int resultCode, Intent intent) {
        setResultAndFinish(target, resultCode, intent, 0, 0);
    }

    /**
     * The transition is set after finish so it replaces the default exit animation; as in
     * startActivity, both ids must be above zero.
     */
    public static final void setResultAndFinish(Activity target, int resultCode, Intent intent, int in, int out) {
        // With no intent only the result code goes back, as with RESULT_CANCELED from
        // cancelAndFinish.
        if (ValidationUtils.isNull(intent)) {
            target.setResult(resultCode);
        } else {
            target.setResult(resultCode, intent);
        }

        target.finish();
        if (in > 0 && out > 0) {
            target.overridePendingTransition(in, out);
        }
    }

    /**
     * Like setResultAndFinish, but the activity stays open.
     */
    public static void setResultOnly(Activity target, int resultCode, Intent intent) {
        if (ValidationUtils.isNull(intent)) {
            target.setResult(resultCode);
        } else {
            target.setResult(resultCode, intent);
        }
    }

}
