// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): events are accepted
// and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, String label) {
    }
}
