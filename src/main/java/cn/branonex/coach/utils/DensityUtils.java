package cn.branonex.coach.utils;

import android.content.Context;

/**
 * dp to px, rounded to nearest (as CircularProgress.dpToPx). The tree calls it by three names.
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
