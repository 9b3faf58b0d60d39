package cn.branonex.coach.utils;

import android.content.Context;

/**
 * dp to px, rounded to nearest (as CircularProgress.dpToPx).
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
