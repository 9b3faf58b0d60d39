package com.dratetia.support.util;

import java.lang.reflect.Field;
import java.util.HashMap;

public class BroadcastFixer {

    /**
     * 通过反射清空LocalBroadcastManager中注册的receivers和actions
     */
    public static boolean fixLocalBroadcastManager(Object localBroadcastManager) {
        try {
            // The class is looked up by name, so builds without it get ClassNotFoundException and
            // false. Clearing both maps drops every receiver registered on the given instance.
            Class<?> clazz = Class.forName("android.support.v4.content.LocalBroadcastManager");

            Field mRecviers = clazz.getDeclaredField("mReceivers");
            Field mActions = clazz.getDeclaredField("mActions");

            mRecviers.setAccessible(true);
            mActions.setAccessible(true);

            HashMap mReceivers = (HashMap) mRecviers.get(localBroadcastManager);
            HashMap mActionsMap = (HashMap) mActions.get(localBroadcastManager);

            Logger.logInfo("fix bug mreceIversMap：" + mReceivers.size());
            Logger.logInfo("fix bug mActionsMap：" + mActionsMap.size());

            mReceivers.clear();
            mActionsMap.clear();

            mRecviers.setAccessible(false);
            mActions.setAccessible(false);

        } catch (Exception e) {
            Logger.logWarn("fix bug e：" + e.getMessage());
            return false;
        }
        return true;
    }

}
