/*
 * Requests Weibo user data: ENDPOINTS maps three request kinds to addresses under the users path,
 * and getUserInfo sends the session token and a user id to the show address through HttpUtil with
 * the listener.
 */
package com.dratetia.share.platform;

import android.content.Context;
import android.util.SparseArray;

import com.dratetia.share.util.HttpUtil;
import com.sina.a.b_2;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title:
 * <p>
 * Description:微博用户API请求类
 */
public class WeiboUsersApi {
    protected static final String BASE_URL = "https://api.weibo.com/2";
    protected static final String ACCESS_TOKEN_KEY = "access_token";
    protected static final boolean USE_CACHE = true;
    protected static final boolean DEBUG_MODE = false;
    private static final int USER_SHOW = 0;// 根据用户ID获取用户信息
    private static final int DOMAIN_SHOW = 1;// 根据用户个性化域名获取用户信息
    private static final int COUNTS = 2;// 获取用户的关注数等数量
    private static final String USERS_URL = BASE_URL + "/users";
    /**
     * The static block comes after this declaration, so the map exists before it is filled;
     * placing the block above it would not compile.
     */
    private static final SparseArray<String> ENDPOINTS = new SparseArray<String>();

    static {
        ENDPOINTS.put(USER_SHOW, USERS_URL + "/show.json");
        ENDPOINTS.put(DOMAIN_SHOW, USERS_URL + "/domain_show.json");
        ENDPOINTS.put(COUNTS, USERS_URL + "/counts.json");
    }

    protected String appKey;
    protected com.sina.a.a_2 session;
    protected Context context;

    public WeiboUsersApi(Context context, String appKey, com.sina.a.a_2 session) {
        this.context = context;
        this.appKey = appKey;
        this.session = session;
    }

    /**
     * 根据用户ID获取用户信息
     */
    public void getUserInfo(long uid, b_2 listener) {
        Map<String, String> params = new HashMap<>();
        params.put(ACCESS_TOKEN_KEY, this.session.d());
        // The id goes out as a decimal string, e.g. 12345 becomes "12345".
        params.put("uid", uid + "");
        // Unlike the status posts, no thread is started here, and USE_CACHE is passed where they
        // pass false.
        HttpUtil.request(context, ENDPOINTS.get(USER_SHOW), params, USE_CACHE,
                listener, null);
    }
}
