/*
 * On a worker thread, gets the token reply, merges it into the activity's userInfoBundle, logs it
 * under share type 4, fetches user info from the address built from that reply, then posts
 * WeChatUserInfoRunnable to the main handler.
 */
package com.dratetia.share.platform;

import com.dratetia.share.util.HttpUtil;
import com.dratetia.share.util.ShareLogger;

class WeChatTokenRunnable implements Runnable {
    final WeChatEntryActivity activity;
    final String tokenUrl;

    WeChatTokenRunnable(WeChatEntryActivity activity, String tokenUrl) {
        this.activity = activity;
        this.tokenUrl = tokenUrl;
    }

    @Override
    public void run() {
        String tokenResponse = HttpUtil.doGet(tokenUrl);
        activity.userInfoBundle = activity.jsonToBundle(tokenResponse, activity.userInfoBundle);
        ShareLogger.log(activity.appContext, 4, null, tokenResponse);
        activity.userInfoResponse = HttpUtil.doGet(activity.buildUserInfoUrl(tokenResponse));

        activity.mainHandler.post(new WeChatUserInfoRunnable(this));
    }
}
