// Stand-in for the app's analytics tracker (page timing, user id, app exit reported to an
// analytics service that is not rebuilt here): every call is accepted and nothing is sent.
package cn.branonex.analytics;

import android.app.Activity;
import android.content.Context;

public class AnalyticsTracker {

    public static void trackPageStart(Activity activity) {
    }

    public static void trackPageEnd(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void setUserId(Context context, String userId) {
    }

    public static void onAppExit(Context context) {
    }
}
