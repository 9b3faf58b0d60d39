package com.dratetia.support.update;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ObjectRequest;
import com.android.volley.extend.RequestParams;
import com.android.volley.extend.ResponseListener;

import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.utils.AppInfoUtils;

/**
 * Asks the update server whether a version newer than the installed one exists. A failed request
 * calls nothing back.
 */
public class UpdateChecker {

    public static final String UPDATE_URL = CoachApi.COMMON_BASE_URL + "app/check_update";

    public static void checkUpdate(Context context, String deviceId, SilentUpdateCallback callback) {
        RequestParams params = new RequestParams();
        params.put("openUDID", deviceId);
        params.put("versionCode", String.valueOf(AppInfoUtils.getVersionCode(context)));
        params.put("appChannel", AppInfoUtils.getAppChannel(context));
        CoachApi.addRequest(new ObjectRequest<UpdateInfo>(UPDATE_URL, params, CachePolicy.NETWORK_ONLY,
                new UpdateListener(AppInfoUtils.getVersionCode(context), callback)), "update check");
    }

    static class UpdateListener extends ResponseListener<UpdateInfo> {
        final int installedVersion;
        final SilentUpdateCallback callback;

        UpdateListener(int installedVersion, SilentUpdateCallback callback) {
            this.installedVersion = installedVersion;
            this.callback = callback;
        }

        @Override
        public void onResponse(UpdateInfo info) {
            if (info == null || callback == null) return;
            if (info.versionCode > installedVersion && !TextUtils.isEmpty(info.downloadPath)) {
                callback.onConfirm(info);
            } else {
                callback.onCancel(info);
            }
        }
    }
}
