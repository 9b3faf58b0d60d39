/*
 * Contract each share platform implements: the host hands content to setShareParams and a Context
 * to onInit, and forwards login, resume and activity results. The interface itself fixes no order
 * among these calls.
 */
package com.dratetia.share.platform;

import android.content.Context;
import android.content.Intent;

import com.dratetia.share.model.ShareContent;

/**
 * <p>
 * Title:
 * <p>
 * Description: 分享渠道处理器
 */
public interface ShareHandler {
    /**
     * 手机系统返回结果时调用
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        结果数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onInit(Context context);

    void onResume();

    void login();

    /**
     * 设置分享参数
     *
     * @param content 分享内容
     */
    void setShareParams(ShareContent content);
}
