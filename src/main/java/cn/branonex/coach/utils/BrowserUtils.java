package cn.branonex.coach.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Hands a phone number to the dialer or a link to the browser.
 */
public class BrowserUtils {

    public static void callPhone(Context context, String tel) {
        if (TextUtils.isEmpty(tel)) return;
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
    }

    public static void openUrl(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) return;
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可用的应用");
        }
    }
}
