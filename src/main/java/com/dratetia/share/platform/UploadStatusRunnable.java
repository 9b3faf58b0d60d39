/*
 * Sends a status with an image: on the thread postStatusWithImage starts, passes the map and
 * listener to HttpUtil.request for the UPLOAD endpoint, with the image path as last argument where
 * the text post passes null.
 */
package com.dratetia.share.platform;

import com.dratetia.share.util.HttpUtil;
import com.sina.a.b_2;

import java.util.Map;

class UploadStatusRunnable implements Runnable {
    final Map params;
    final WeiboStatusesApi api;
    final b_2 listener;
    final String imagePath;

    UploadStatusRunnable(WeiboStatusesApi api, Map params, b_2 listener, String imagePath) {
        this.api = api;
        this.params = params;
        this.listener = listener;
        this.imagePath = imagePath;
    }

    @Override
    public void run() {
        HttpUtil.request(api.context, WeiboStatusesApi.ENDPOINTS.get(WeiboStatusesApi.UPLOAD), params, false, listener,
                imagePath);
    }
}
