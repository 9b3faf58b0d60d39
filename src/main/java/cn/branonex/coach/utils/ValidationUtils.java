/*
 * Checks form input: six-digit codes, and phone numbers of 11 digits that start with 1 followed by
 * 3 to 9, such as 13812345678. Null input fails every check.
 */
package cn.branonex.coach.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 表單校驗工具類
 */
public class ValidationUtils {

    /** 6位验证码 */
    public static boolean isSixDigitCode(String code) {
        return code != null && code.matches("[0-9]{6}");
    }

    /** 正则表达式校验 */
    public static boolean matchesRegex(String input) {
        return input != null && input.matches("");
    }

    /** 非空字符串是否为手机号 */
    public static boolean isPhoneNumber(String input) {
        return !TextUtils.isEmpty(input)
                && Pattern.compile("^1[3-9]\\d{9}$").matcher(input).matches();
    }
}
