/*
 * Sends a text status: on the thread that postStatus starts, it hands the parameter map and
 * listener to HttpUtil.request for the UPDATE endpoint, passing false and no image path.
 */
package com.dratetia.share.platform;

import com.dratetia.share.util.HttpUtil;
import com.sina.a.b_2;

import java.util.Map;

class PostStatusRunnable implements Runnable {
    final Map params;
    final WeiboStatusesApi api;
    final b_2 listener;

    PostStatusRunnable(WeiboStatusesApi api, Map params, b_2 listener) {
        this.api = api;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpUtil.request(api.context, WeiboStatusesApi.ENDPOINTS.get(WeiboStatusesApi.UPDATE), params, false, listener, null);
    }
}
