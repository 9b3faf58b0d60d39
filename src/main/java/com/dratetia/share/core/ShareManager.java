/*
 * Process-wide singleton that turns a platform flag into a new handler and a new callback wrapper.
 * It keeps the latest pair in fields so that activity lifecycle events can reach the handler. Each
 * share or login replaces the previous pair, so only one operation is tracked at a time. The
 * hosting activity should pass its onResume and onActivityResult here, and both do nothing once
 * release has cleared the handler.
 */
package com.dratetia.share.core;

import android.app.Activity;
import android.content.Intent;

import com.dratetia.share.model.ShareContent;
import com.dratetia.share.model.ShareMessage;
import com.dratetia.share.platform.QqShare;
import com.dratetia.share.platform.ShareHandler;
import com.dratetia.share.platform.SinaShare;
import com.dratetia.share.platform.WeChatShare;

/**
 * The share library: runs one share or log-in at a time through the handler of its platform
 * (QQ 1, Weibo 2, WeChat session 4, Moments 8, Favorites 16, QZone 32) and keeps its callback
 * until the handler ends it with clear, reset or release.
 */
public class ShareManager {
	private static ShareManager instance;

	final ShareConfig config = new ShareConfig();
	ShareCallback callback;
	ShareHandler handler;

	public static synchronized ShareManager getInstance() {
		// Created lazily under the class lock, so two threads cannot make two instances.
		if (instance == null) instance = new ShareManager();
		return instance;
	}

	/** The handlers load images and download, so the share runs on a worker thread. */
	public void share(Activity activity, int flag, ShareMessage message, com.dratetia.share.api.ShareCallback target) {
		final ShareHandler h = start(activity, flag, target);
		final ShareContent content = new ShareContent(message, flag);
		// With an unknown flag the handler is null and the share is skipped, and the callback is
		// never called.
		if (h != null) new Thread(() -> h.setShareParams(content)).start();
	}

	/** Log-in with QQ (1), Weibo (2) or WeChat (4); the Bundle of the success holds the token and user fields. */
	public void login(Activity activity, int flag, com.dratetia.share.api.ShareCallback target) {
		ShareHandler h = start(activity, flag, target);
		if (h != null) h.login();
	}

	private synchronized ShareHandler start(Activity activity, int flag, com.dratetia.share.api.ShareCallback target) {
		// The application context, not the activity, is kept in the long-lived config.
		config.context = activity.getApplicationContext();
		callback = new ShareCallback(target, config, flag);
		ShareListener listener = new ShareListener(callback);
		switch (flag) {
			case 1:
			case 32:
				handler = new QqShare(activity, listener, callback, flag);
				break;
			case 2:
				handler = new SinaShare(activity, listener, callback, flag);
				break;
			case 4:
			case 8:
			case 16:
				handler = new WeChatShare(activity, listener, callback, flag);
				break;
			// Any other flag gets no handler, including combined flags such as 4 | 8 = 12.
			default:
				handler = null;
		}
		return handler;
	}

	public ShareConfig getConfig() {
		return config;
	}

	public ShareCallback getCallback() {
		return callback;
	}

	public ShareHandler getHandler() {
		return handler;
	}

	public void onResume() {
		if (handler != null) handler.onResume();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (handler != null) handler.onActivityResult(requestCode, resultCode, data);
	}

	/** Forgets the current handler and callback. */
	public synchronized void release() {
		handler = null;
		callback = null;
	}
}
