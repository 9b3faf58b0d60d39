// Stand-in for the Umeng analytics SDK's obfuscated MobclickAgent (com.umeng.a.g): b(ctx) page
// resume, a(ctx) page pause, d(ctx) start-up, b(ctx, id, label) event. Nothing is sent.
package com.umeng.a;

import android.content.Context;

public class g {

    public static void b(Context context) {
    }

    public static void a(Context context) {
    }

    public static void d(Context context) {
    }

    public static void b(Context context, String eventId, String label) {
    }
}
