package com.dratetia.support.util;

/**
 * Null checks.
 */
public class ValidationUtils {

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean isNotNull(Object obj) {
        return obj != null;
    }
}
