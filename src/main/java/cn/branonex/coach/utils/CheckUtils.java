package cn.branonex.coach.utils;

/**
 * Null and empty checks; the same rules as ObjectUtils.
 */
public class CheckUtils {

    public static boolean isNotNull(Object obj) {
        return ObjectUtils.isNotNull(obj);
    }

    public static boolean isNotEmpty(String str) {
        return ObjectUtils.isNotEmpty(str);
    }
}
