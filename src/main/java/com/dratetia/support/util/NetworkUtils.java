/*
 * Reads device network facts from Android system services: the Wi-Fi MAC address, the SIM carrier,
 * whether and how the device is connected, and the mobile generation or radio technology name.
 * Each query looks up the active network info itself, so results reflect the moment of the call.
 * The Wi-Fi, mobile and unavailable checks are built on getNetworkType and isNetworkConnected.
 * Most failures turn into fixed fallback values rather than exceptions.
 */
package com.dratetia.support.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Deprecated connectivity and Wi-Fi calls are used throughout, so the warnings are silenced for
 * the whole class.
 */
@SuppressWarnings("deprecation")
public class NetworkUtils {

    /**
     * Only static helpers; the class is never instantiated.
     */
    private NetworkUtils() {

    }

    /**
     * 获取MacAddress，获取失败返回“00-00-00-00-00-00”
     */
    public static String getMacAddress(Context context) {
        // Each failure path, from a null context to an empty address, returns the same fixed
        // fallback string, so callers cannot tell which step failed.
        if (context == null) {
            return "00-00-00-00-00-00";
        }
        // Unless this package holds the network-state permission, the Wi-Fi service is never
        // queried.
        if (context.getPackageManager().checkPermission("android.permission.ACCESS_NETWORK_STATE",
                context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            return "00-00-00-00-00-00";
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return "00-00-00-00-00-00";
        }
        WifiInfo info = wifi.getConnectionInfo();
        if (info == null) {
            return "00-00-00-00-00-00";
        }
        String address = info.getMacAddress();
        return !StringUtils.isEmpty(address) ? address : "00-00-00-00-00-00";
    }

    /**
     * 获取运营商信息 移动：返回 1 联通：返回 2 电信：返回 3 其他：返回 0 unknow
     */
    public static String[] getCarrierInfo(Context context) {
        // Starts from type "0" and name "unknow"; a null context, an empty operator string or an
        // unmatched prefix all keep these values.
        String carrierType = "0";// 运营商类型
        String carrierName = "unknow";// 运营商名称
        String[] info = {carrierType, carrierName};

        if (null == context) {
            return info;
        }
        // Matching is by prefix of the SIM operator code, e.g. "46002" yields {"1", "移动"} and
        // "46003" yields {"3", "电信"}.
        String simOperator = AppInfo.getSimOperator(context);
        if (TextUtils.isEmpty(simOperator)) {
            return info;
        }

        // 根据sim卡判断运营商
        if (simOperator.startsWith("46000") || simOperator.startsWith("46002")) {
            // 中国移动
            carrierType = "1";
            carrierName = "移动";
        } else if (simOperator.startsWith("46001")) {
            // 中国联通
            carrierType = "2";
            carrierName = "联通";
        } else if (simOperator.startsWith("46003")) {
            // 中国电信
            carrierType = "3";
            carrierName = "电信";
        }
        // The array holds the defaults copied at creation, so the chosen values must be written
        // back here to be returned.
        info[0] = carrierType;
        info[1] = carrierName;

        return info;
    }

    /**
     * Has no null check, so context must be non-null. A network still connecting counts as up, and
     * any connected type other than Wi-Fi or mobile reports OTHER.
     */
    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnectedOrConnecting()) {
            int type = info.getType();
            if (ConnectivityManager.TYPE_WIFI == type) {
                return NetworkType.WIFI;
            } else if (ConnectivityManager.TYPE_MOBILE == type) {
                return NetworkType.MOBILE;
            }
            return NetworkType.OTHER;
        }
        return NetworkType.NONE;
    }

    /**
     * Returns "WiFi" for Wi-Fi, "2G", "3G" or "4G" for a listed mobile subtype, and "Other" for
     * everything else: no connection, a non-mobile type, an unlisted subtype or any exception,
     * which the catch swallows.
     */
    public static String getNetworkGeneration(Context context) {
        String gen = "Other";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                int type = info.getType();
                if (ConnectivityManager.TYPE_WIFI == type) {
                    return "WiFi";
                } else if (ConnectivityManager.TYPE_MOBILE == type) {
                    int subType = info.getSubtype();
                    // 按移动网络子类型归为2G、3G、4G
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            gen = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            gen = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            gen = "4G";
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return gen;
    }

    /**
     * Follows the same path as getNetworkGeneration, but each listed mobile subtype maps to its
     * own technology name, e.g. NETWORK_TYPE_HSPAP gives "HSPAP"; unlisted subtypes and failures
     * give "Other".
     */
    public static String getDetailedNetworkType(Context context) {
        String gen = "Other";
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                int type = info.getType();
                if (ConnectivityManager.TYPE_WIFI == type) {
                    return "WiFi";
                } else if (ConnectivityManager.TYPE_MOBILE == type) {
                    int subType = info.getSubtype();
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            gen = "GPRS";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                            gen = "EDGE";
                            break;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            gen = "UMTS";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                            gen = "HSDPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                            gen = "CDMA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            gen = "IDEN";
                            break;
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            gen = "1xRTT";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            gen = "EVDO_0";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            gen = "EVDO_A";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            gen = "EVDO_B";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                            gen = "EHRPD";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                            gen = "HSPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                            gen = "HSUPA";
                            break;
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            gen = "HSPAP";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            gen = "LTE";
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return gen;
    }

    /**
     * Plain negation of isNetworkConnected, so a null context reports the network as available.
     */
    public static boolean isNetworkUnavailable(Context context) {
        return false == isNetworkConnected(context);
    }

    /**
     * 是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context is treated as connected and yields true rather than failing.
        if (context == null) {
            return true;
        }
        final ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connMgr.getActiveNetworkInfo();
        // A network still in the connecting state counts as connected here.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 是否有Wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        // Passes context straight to getNetworkType, which needs it to be non-null.
        return NetworkType.WIFI.equals(getNetworkType(context));
    }

    /**
     * 是否有移动网络连接
     */
    public static boolean isMobileConnected(Context context) {
        return NetworkType.MOBILE.equals(getNetworkType(context));
    }

    /**
     * NONE means no active network, or one neither connected nor connecting.
     */
    public enum NetworkType {
        WIFI, MOBILE, OTHER, NONE
    }

}
