/*
 * Prepares web links for loading. Own-domain links get common parameters, location and a
 * signature, ad hosts pass through untouched, and ac_token can be removed. resolveUrl checks the
 * host, drops the fragment and calls buildSignedUrl, which merges the existing query keys from
 * getQueryKeys into the signed parameter set.
 */
package cn.branonex.coach.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.prefs.PrefsFactory;

import com.android.volley.extend.PolicyJsonRequest;
import com.android.volley.extend.RequestParams;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <h3>针对URL的工具类</h3>
 */
public abstract class UrlHelper {
    /**
     * URL query部分起始标识
     */
    private static final String QUERY_START = "?";
    /**
     * URL 参数（key=value）之间分隔符
     */
    private static final String PARAM_SEPARATOR = "&";
    /**
     * URL Fragment部分起始标识
     */
    private static final String FRAGMENT_START = "#";
    /**
     * 本站域名
     */
    private static final String VEHICLE_DOMAIN = "vehicles.example";
    /**
     * 本站域名
     */
    private static final String PORTAL_DOMAIN = "portal.example";
    /**
     * 本站域名
     */
    private static final String COMMUNITY_DOMAIN = "community.example";
    /**
     * 广告host
     */
    private static final String[] AD_HOSTS = new String[]{"ad.portal.example"};
    /**
     * 特殊字符
     */
    private static final Pattern SPECIAL_CHAR_PATTERN = Pattern.compile("[#%&+=?\\s]");

    /**
     * 本站域名的url添加公参并签名，广告域名不处理
     *
     * @param context Context
     * @param url     String
     * @return String URL
     */
    public static String resolveUrl(Context context, String url) {
        // A null or empty URL, null context, missing host or foreign host comes back unchanged.
        if (!TextUtils.isEmpty(url) && context != null) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                for (String adHost : AD_HOSTS) {
                    if (adHost.equals(host.toLowerCase())) {
                        //广告主不处理
                        return url;
                    }
                }

                if (isOwnHost(uri)) {
                    String fragment = uri.getEncodedFragment();
                    if (!TextUtils.isEmpty(fragment)) {
                        // The "#fragment" text is cut, so the rebuilt link carries no fragment.
                        url = url.replace(FRAGMENT_START + fragment, "");
                    }
                    url = buildSignedUrl(Uri.parse(url));
                }
            }
        }
        return url;
    }

    /**
     * 判断是不是本站域名
     *
     * @param urlStr String
     * @return boolean
     */
    public static boolean isOwnUrl(String urlStr) {
        if (TextUtils.isEmpty(urlStr)) {
            return false;
        }
        Uri uri = Uri.parse(urlStr);
        return isOwnHost(uri);
    }

    /**
     * 判断是不是本站域名
     *
     * @param uri Uri
     * @return boolean
     */
    public static boolean isOwnHost(Uri uri) {
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        String lowerHost = host.toLowerCase();
        return isHostInDomain(lowerHost, PORTAL_DOMAIN) || isHostInDomain(lowerHost, COMMUNITY_DOMAIN) || isHostInDomain(lowerHost, VEHICLE_DOMAIN);
    }

    private static boolean isHostInDomain(String host, String domain) {
        // Matches the domain itself or any subdomain, and the leading dot stops near-misses: for
        // domain "b.c", "a.b.c" matches but "ab.c" does not.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * 构造参数，加密参数，构造url
     * <p/>
     * 先构造参数 在加密参数 在构造标准的url
     *
     * @param uri Uri
     * @return String
     */
    private static String buildSignedUrl(Uri uri) {
        if (uri != null) {
            RequestParams params = new RequestParams();
            // Common parameters come first, then the cached city code and coordinates, each only
            // when stored and non-empty.
            CoachApi.addCommonParams(params);
            String cityCode = PrefsFactory.getLocationPrefs().getString("pre_location_city_code", null);
            String lat = PrefsFactory.getLocationPrefs().getString("pre_location_lat", null);
            String lng = PrefsFactory.getLocationPrefs().getString("pre_location_lng", null);

            if (!TextUtils.isEmpty(cityCode)) {
                params.put("bd_citycode", cityCode);
            }
            if (!TextUtils.isEmpty(lat)) {
                params.put("lat", lat);
            }
            if (!TextUtils.isEmpty(lng)) {
                params.put("lng", lng);
            }


            String url = uri.toString();
            // Existing link parameters join the same set with their decoded values, so the whole
            // query is rebuilt and signed together.
            Set<String> queryKeys = getQueryKeys(uri);
            if (queryKeys != null) {
                for (String key : queryKeys) {
                    String value = uri.getQueryParameter(key);
                    params.put(key, value);
                }
            }
            // 去掉queryString的参数
            if (uri.getQuery() != null) {
                // Both the decoded and encoded query text are removed, since either may appear
                // literally, and then every remaining "?" is deleted.
                url = url.replace(uri.getQuery(), "");
            }
            if (uri.getEncodedQuery() != null) {
                url = url.replace(uri.getEncodedQuery(), "");
            }
            // 去除"?"号
            url = url.replace(QUERY_START, "");

            // The signature type depends on whether the host occurs as a substring of each fixed
            // address string. A host matching none gets its parameters appended unsigned.
            if ("http://license.portal.example/".contains(uri.getHost())) {
                url = PolicyJsonRequest.getUrlWithQueryString(url, CoachApi.signParams(params, CoachApi.SIGN_TYPE_DRIVING_TEST));
            } else if ("http://community.portal.example/".contains(uri.getHost())) {
                url = PolicyJsonRequest.getUrlWithQueryString(url, CoachApi.signParams(params, CoachApi.SIGN_TYPE_COMMUNITY));
            } else if ("http://common.vehicles.example/".contains(uri.getHost())) {
                url = PolicyJsonRequest.getUrlWithQueryString(url, CoachApi.signParams(params, CoachApi.SIGN_TYPE_NONE));
            } else {
                url = PolicyJsonRequest.getUrlWithQueryString(url, params);
            }
            return url;

        }
        return null;

    }


    /**
     * <p>
     * 获取url query中标识
     * 如:http://host/path?key=foo#fragmentKey=bar,
     * 返回key标识
     * </p>
     *
     * @param uri link str
     */
    public static Set<String> getQueryKeys(Uri uri) {
        if (uri == null) {
            return null;
        }

        // Names are read from the encoded query and decoded one at a time, so an encoded '&' or
        // '=' inside a name does not split it.
        final String query = uri.getEncodedQuery();

        if (null == query) {
            return Collections.emptySet();
        }

        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        // Each pass takes the text up to the next '&', and the name up to the first '=' within it,
        // or the whole piece if there is none. "a=1&b&a=2" yields {a, b} in first-seen order. An
        // empty query still runs once and yields one empty name.
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;
            int separator = query.indexOf('=', start);
            if (separator > end || separator == -1) {
                separator = end;
            }
            String name = query.substring(start, separator);
            names.add(Uri.decode(name));
            // Move start past the next '&'.
            start = end + 1;
        } while (start < query.length());

        // A null uri gives null and a link without a query gives the empty set, and the returned
        // set cannot be modified.
        return Collections.unmodifiableSet(names);

    }

    /**
     * 用于大家需求都处理下特定字符的地方，把正则中的字符都剔除
     * #%%&+=?\\s
     *
     * @param text String
     * @return String
     */
    public static String stripSpecialChars(String text) {
        if (!TextUtils.isEmpty(text)) {
            Matcher matcher = SPECIAL_CHAR_PATTERN.matcher(text);
            return matcher.replaceAll("").trim();
        }
        return text;
    }

    /**
     * 移除本站链接中的ac_token参数，广告域名不处理。
     *
     * @param url String
     * @return String
     */
    public static String removeAcToken(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host)) {
                for (String adHost : AD_HOSTS) {
                    if (adHost.equals(host.toLowerCase())) {
                        //广告主不处理
                        return url;
                    }
                }

                if (isOwnHost(uri)) {
                    String acToken = uri.getQueryParameter("ac_token");
                    if (!TextUtils.isEmpty(acToken)) {
                        // The lookbehind matches ac_token only right after '?' or '&'. The first
                        // pattern removes a pair with its following '&', so "?a=1&ac_token=x&b=2"
                        // becomes "?a=1&b=2". The second removes a pair ending at '#' or the end
                        // of the string.
                        String tokenPairAndSeparator = "(?<=[?&])ac_token=[^&#]*&";
                        String tokenPair = "(?<=[?&])ac_token=[^&#]*";

                        url = url.replaceAll(tokenPairAndSeparator, "").replaceAll(tokenPair, "");

                    }
                }
            }
        }
        return url;
    }

}
