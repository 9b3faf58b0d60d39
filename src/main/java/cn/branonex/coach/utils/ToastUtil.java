package cn.branonex.coach.utils;

/**
 * The name some screens use for ToastUtils.
 */
public class ToastUtil extends ToastUtils {

    public static void showLong(String msg) {
        showLongToast(msg);
    }
}
