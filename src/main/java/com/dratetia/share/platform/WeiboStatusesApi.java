/*
 * Sends Weibo status posts. ENDPOINTS, filled once in the static block, maps the int constants to
 * addresses under BASE_URL. postStatus and postStatusWithImage put the session token, text and
 * coordinates into a map and start a new thread running PostStatusRunnable or
 * UploadStatusRunnable, which send it through HttpUtil to the listener; both methods return before
 * any reply.
 */
package com.dratetia.share.platform;

import android.content.Context;
import android.util.SparseArray;

import com.sina.a.a_2;
import com.sina.a.b_2;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Title:
 * <p>
 * Description:微博状态API请求类
 */
public class WeiboStatusesApi {
    protected static final String BASE_URL = "https://api.weibo.com/2";
    protected static final boolean USE_CACHE = true;
    protected static final boolean DEBUG_MODE = false;
    private static final String STATUSES_URL = BASE_URL + "/statuses";
    private static final int FRIENDS_TIMELINE = 0;// 微博列表
    private static final int MENTIONS = 1;// 提到我的微博
    static final int UPDATE = 2;// 发送微博
    private static final int REPOST = 3;// 转发微博
    static final int UPLOAD = 4;// 发送带图片的微博
    private static final int UPLOAD_URL_TEXT = 5;// 发送带URL图片的微博
    /**
     * Keyed by the int constants; UPDATE and UPLOAD are package-visible so the runnables can look
     * up their addresses.
     */
    static final SparseArray<String> ENDPOINTS = new SparseArray<String>();
    protected Context context;
    protected String appKey;
    protected a_2 session;

    static {
        ENDPOINTS.put(FRIENDS_TIMELINE, STATUSES_URL + "/friends_timeline.json");
        ENDPOINTS.put(MENTIONS, STATUSES_URL + "/mentions.json");
        ENDPOINTS.put(REPOST, STATUSES_URL + "/repost.json");
        ENDPOINTS.put(UPDATE, STATUSES_URL + "/update.json");
        ENDPOINTS.put(UPLOAD, STATUSES_URL + "/upload.json");
        ENDPOINTS.put(UPLOAD_URL_TEXT, STATUSES_URL + "/upload_url_text.json");
    }

    public WeiboStatusesApi(Context context, String appKey, a_2 session) {
        this.context = context;
        this.appKey = appKey;
        this.session = session;
    }

    /**
     * 发布微博分享
     *
     * @param status   微博内容
     * @param lat      微博纬度
     * @param lng      微博经度
     * @param listener 监听客户端分享结果回调类
     */
    public void postStatus(String status, String lat, String lng, b_2 listener) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", this.session.d());
        params.put("status", status);
        params.put("lat", lat);
        // Longitude goes under the key "long", not "lng".
        params.put("long", lng);
        // Each call starts its own thread; nothing here waits for or limits them.
        new Thread(new PostStatusRunnable(this, params, listener)).start();
    }

    /**
     * 发布微博
     *
     * @param status 微博内容
     * @param pic    图片路径
     * @param lat    纬度
     * @param lng    经度
     */
    public void postStatusWithImage(String status, String pic, String lat, String lng,
                                    b_2 listener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("access_token", this.session.d());
        try {
            // Only the image post URL-encodes the text, e.g. "a b" becomes "a+b"; UTF-8 is always
            // available in Java, so the catch that would leave status out of the map does not run
            // in practice.
            status = URLEncoder.encode(status, "utf-8");
            params.put("status", status);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("lat", lat);
        params.put("long", lng);
        // The image path goes to the runnable, not into the map.
        new Thread(new UploadStatusRunnable(this, params, listener, pic)).start();
    }
}
