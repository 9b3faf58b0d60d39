/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent pass the intent to the IWXAPI, which
 * calls onReq or onResp. For this library's login, a success starts WeChatTokenRunnable on a new
 * thread, which trades the code for a token and user info and posts WeChatUserInfoRunnable to
 * mainHandler; jsonToBundle merges both replies into userInfoBundle for ShareManager's callback.
 * Other outcomes report to that callback and release ShareManager, and onResp always finishes the
 * activity.
 */
package com.dratetia.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.dratetia.share.core.ShareManager;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * <p>
 * Title:
 * <p>
 * Description:微信授权跳转界面
 */
public class WeChatEntryActivity extends Activity implements IWXAPIEventHandler {
    private final String TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    private final String USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo?";
    private IWXAPI wxApi;
    /**
     * Bound to the main looper in onCreate; the worker thread posts WeChatUserInfoRunnable here so
     * the result is reported on the main thread.
     */
    Handler mainHandler;
    String userInfoResponse;
    /**
     * Null until jsonToBundle first creates it; it collects the token fields and then the
     * user-info fields, so a key present in both replies ends with the user-info value.
     */
    Bundle userInfoBundle = null;
    Context appContext;
    private String appId;
    private String appSecret;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(getMainLooper());
        appContext = getApplicationContext();
        appId = ShareManager.getInstance().getConfig().getWeChatConfig().getAppId();
        appSecret = ShareManager.getInstance().getConfig().getWeChatConfig().getAppSecret();
        wxApi = WXAPIFactory.createWXAPI(appContext, appId, true);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        System.err.println("00" + req.getType());
        switch (req.getType()) {
            case 3:
                System.err.println("aaaaaaaaaa");
                break;
            case 4:
                System.err.println("bbbbbbbbbbb");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // A log-in the app asked for itself (cash-out binding), not this library (state "liteshare"):
        // the code goes to the app as a local broadcast; no code means it failed, cancel sends nothing.
        if (resp instanceof SendAuth.Resp && !"liteshare".equals(((SendAuth.Resp) resp).state)) {
            Intent result = new Intent("cn.branonex.coach.login_wechat_success");
            if (resp.errCode == 0) result.putExtra("code", ((SendAuth.Resp) resp).code);
            if (resp.errCode != -2) LocalBroadcastManager.getInstance(appContext).sendBroadcast(result);
            finish();
            return;
        }
        // Here resp is either not a SendAuth.Resp or one whose state is liteshare.
        switch (resp.errCode) {
            case 0:
                try {
                    // For a reply that is not a SendAuth.Resp, such as a share result, this cast
                    // throws and the catch reports onSuccess(null), so a successful share ends
                    // there.
                    String code = ((SendAuth.Resp) resp).code;
                    String requestTokenUrl = TOKEN_URL + "appid=" + appId + "&secret=" + appSecret
                            + "&grant_type=authorization_code&code=" + code;
                    // The token request runs on a new thread because network calls are refused on
                    // the main thread; the activity finishes below while that thread still uses
                    // its fields.
                    new Thread(new WeChatTokenRunnable(this, requestTokenUrl)).start();
                } catch (Exception e) {
                    if (ShareManager.getInstance().getCallback() != null) {
                        ShareManager.getInstance().getCallback().onSuccess(null);
                    }
                    ShareManager.getInstance().release();
                }
                break;
            case -2:// 用户取消
                if (ShareManager.getInstance().getCallback() != null) {
                    ShareManager.getInstance().getCallback().onCancel();
                }
                ShareManager.getInstance().release();
                break;
            case -3:// 发送失败
                if (ShareManager.getInstance().getCallback() != null) {
                    ShareManager.getInstance().getCallback().onError(0);
                }
                ShareManager.getInstance().release();
                break;
            case -4:// 认证被拒绝
                if (ShareManager.getInstance().getCallback() != null) {
                    ShareManager.getInstance().getCallback().onError(1006);
                }
                ShareManager.getInstance().release();
                break;
            // Any other errCode reports nothing and leaves ShareManager unreleased, though the
            // activity still finishes.
            default:
                break;
        }
        finish();
    }

    /**
     * 组装用户信息URL
     */
    final String buildUserInfoUrl(String tokenJson) {
        // Example: a reply {"access_token":"T","openid":"O"} gives the user-info address plus
        // access_token=T&openid=O; if parsing fails or a key is missing, the result ends at
        // access_token= with no openid.
        String accessUrl = USERINFO_URL + "access_token=";
        try {
            Object object = new JSONTokener(tokenJson).nextValue();
            JSONObject jsonObject = (JSONObject) object;
            String accessToken = jsonObject.getString("access_token");
            String openid = jsonObject.getString("openid");
            accessUrl = accessUrl + accessToken + "&openid=" + openid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accessUrl;
    }

    /**
     * json解析封装
     */
    final Bundle jsonToBundle(String json, Bundle bundle) {
        // A null bundle is replaced by a new one, so callers can pass the field before its first
        // use.
        if (bundle == null) {
            bundle = new Bundle();
        }
        try {
            Object object = new JSONTokener(json).nextValue();
            JSONObject jsonObject = (JSONObject) object;
            Iterator<?> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next().toString();
                // Every value is stored as a string: a number like 7200 becomes "7200" and a
                // nested object its JSON text.
                String value = jsonObject.getString(key);
                bundle.putString(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }
}
