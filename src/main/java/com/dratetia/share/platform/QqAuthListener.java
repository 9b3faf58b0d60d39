/*
 * Handles the QQ login reply: onComplete rejects a null or empty reply with error 1002, clearing
 * activity and callback and releasing ShareManager; otherwise it merges the reply into extraParams
 * and logs it, and handleTokenResponse loads the token into tencent and requests user info for the
 * share's userInfoListener.
 */
package com.dratetia.share.platform;

import android.text.TextUtils;

import com.dratetia.share.core.ShareManager;
import com.dratetia.share.util.ShareLogger;
import com.tencent.connect.UserInfo;

import org.json.JSONObject;

/**
 * <p>
 * Title:
 * <p>
 * Description:qq鉴权监听
 */
class QqAuthListener extends QqShare.QqListener {
    final QqShare share;

    QqAuthListener(QqShare share) {
        // QqListener is an inner class of QqShare, so its constructor needs the enclosing instance
        // supplied by share.super().
        share.super();
        this.share = share;
    }

    @Override
    public void onComplete(Object o) {
        if (o == null) {
            if (share.callback != null) {
                share.callback.onError(1002);
                share.activity = null;
                share.callback = null;
            }
            ShareManager.getInstance().release();
            return;
        }
        JSONObject response = (JSONObject) o;
        // An object with no keys, such as {}, is treated the same as a null reply.
        if (response != null && response.length() == 0) {
            if (share.callback != null) {
                share.callback.onError(1002);
                share.activity = null;
                share.callback = null;
            }
            ShareManager.getInstance().release();
            return;
        }

        share.extraParams = share.parseJsonToBundle(o, share.extraParams);
        /** 授权流程结束日志 */
        ShareLogger.log(ShareManager.getInstance().getConfig().getContext(), share.shareType, null,
                o + "");
        handleTokenResponse(response);
    }

    /** 第二步：获取userInfo */
    protected void handleTokenResponse(JSONObject response) {
        // The error paths in this package set activity to null; in that case the reply is dropped
        // and no user info is requested.
        if (share.activity == null || share.tencent == null) {
            return;
        }

        try {
            String access_token = response.getString("access_token");
            String expires_in = response.getString("expires_in");
            String openid = response.getString("openid");

            // A missing key makes getString throw; the catch drops it, no token is set, and user
            // info is still requested with whatever token tencent already holds.
            if (!TextUtils.isEmpty(access_token) && !TextUtils.isEmpty(expires_in)
                    && !TextUtils.isEmpty(openid)) {
                share.tencent.setAccessToken(access_token, expires_in);
                share.tencent.setOpenId(openid);
            }
        } catch (Exception e) {
        }

        UserInfo userInfo = new UserInfo(
                ShareManager.getInstance().getConfig().getContext(), share.tencent.getQQToken());
        userInfo.getUserInfo(share.userInfoListener);
    }
}
