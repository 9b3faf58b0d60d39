/*
 * Implements ShareHandler with empty bodies, so setting params, init, resume, login and activity
 * results all do nothing. Its public fields are never assigned here; whoever holds this handler or
 * a subclass of it must fill them.
 */
package com.dratetia.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratetia.share.core.ShareListener;
import com.dratetia.share.core.ShareCallback;
import com.dratetia.share.model.ShareContent;

public class DefaultShareHandler implements ShareHandler {

    public Context context;
    public ShareListener shareListener;
    public ShareCallback callback;
    public Activity activity;
    public int shareType;

    @Override
    public void setShareParams(ShareContent content) {

    }

    @Override
    public void onInit(Context context) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void login() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
