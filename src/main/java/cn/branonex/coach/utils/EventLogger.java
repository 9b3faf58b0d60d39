package cn.branonex.coach.utils;

import android.app.Activity;
import android.content.Context;

import com.umeng.a.g;

/**
 * Usage statistics: page sessions and named events, handed to the analytics SDK.
 */
public class EventLogger {

    public static void onResume(Activity activity) {
        g.b(activity);
    }

    public static void onPause(Activity activity) {
        g.a(activity);
    }

    public static void onEvent(Context context, String eventId, String label) {
        g.b(context, eventId, label);
    }
}
