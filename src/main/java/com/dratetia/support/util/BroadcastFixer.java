/*
 * Empties the receiver and action maps inside a LocalBroadcastManager instance by reflection,
 * dropping every registration it holds, and reports whether that worked. The two map sizes are
 * logged before clearing.
 */
package com.dratetia.support.util;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BroadcastFixer {

    /**
     * 通过反射清空LocalBroadcastManager中注册的receivers和actions
     */
    public static boolean fixLocalBroadcastManager(Object localBroadcastManager) {
        // Any failure, such as the support-library class or a private field being absent or the
        // argument not being that type, is logged and becomes false.
        try {
            Class<?> clazz = Class.forName("android.support.v4.content.LocalBroadcastManager");

            Field receiversField = clazz.getDeclaredField("mReceivers");
            Field actionsField = clazz.getDeclaredField("mActions");

            receiversField.setAccessible(true);
            actionsField.setAccessible(true);

            HashMap receivers = (HashMap) receiversField.get(localBroadcastManager);
            HashMap actions = (HashMap) actionsField.get(localBroadcastManager);

            Logger.logInfo("fix bug mreceIversMap：" + receivers.size());
            Logger.logInfo("fix bug mActionsMap：" + actions.size());

            // Both maps are cleared in place, so the manager keeps the same maps, now empty.
            receivers.clear();
            actions.clear();

            receiversField.setAccessible(false);
            actionsField.setAccessible(false);

        } catch (Exception e) {
            Logger.logWarn("fix bug e：" + e.getMessage());
            return false;
        }
        return true;
    }

}
