/*
 * Three of the four keys alias UserPrefs constants, so renaming a prefix there changes these keys
 * as well. KEY_QR_FEE is a literal and does not follow such a change.
 */
package cn.branonex.coach.config;

import cn.branonex.coach.prefs.UserPrefs;

/**
 * Keys of the QR-code settings kept per licence type (the licence type is appended). They are the
 * UserPrefs prefixes; UserPrefs has none for the fee.
 */
public class ConfigKeys {
    public static final String KEY_QR_FEE = "prefs_qrcode_fee_prefix_";
    public static final String KEY_QR_ONBOARD = UserPrefs.KEY_QRCODE_ONBOARD_PREFIX;
    public static final String KEY_QR_DESC = UserPrefs.KEY_QRCODE_DESC_PREFIX;
    public static final String KEY_QR_PICKUP = UserPrefs.KEY_QRCODE_PICKUP_PREFIX;
}
