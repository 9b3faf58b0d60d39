// Stand-in for the Umeng push SDK (com.umeng.message.PushAgent): there is no push service here,
// so the device never registers and the registration id stays empty.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void enable() {
    }

    public void setDebugMode(boolean debug) {
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
    }

    /** "" until registered, as the SDK answers; here registration never happens. */
    public String getRegistrationId() {
        return "";
    }
}
