/*
 * Wraps the caller's callback for one share together with the shared config and the platform flag,
 * so a handler gets both its result path and its platform's registration from one object. The
 * three results are forwarded unchanged and are dropped when no caller callback was given.
 */
package com.dratetia.share.core;

import android.os.Bundle;

/**
 * The caller's callback of the current share, with the registration of its platform.
 */
public class ShareCallback implements com.dratetia.share.api.ShareCallback {
	final com.dratetia.share.api.ShareCallback target;
	final ShareConfig config;
	final int platform;

	ShareCallback(com.dratetia.share.api.ShareCallback target, ShareConfig config, int platform) {
		this.target = target;
		this.config = config;
		this.platform = platform;
	}

	@Override
	public void onSuccess(Bundle data) {
		if (target != null) target.onSuccess(data);
	}

	@Override
	public void onCancel() {
		if (target != null) target.onCancel();
	}

	@Override
	public void onError(int code) {
		if (target != null) target.onError(code);
	}

	/** The registration of this share's platform (1, 32 QQ; 2 Weibo; else WeChat). */
	public PlatformConfig getConfig() {
		// Example: flag 32 reads the QQ config, while 8, and any unknown flag, falls through to
		// WeChat.
		if (platform == 1 || platform == 32) return config.getQqConfig();
		if (platform == 2) return config.getWeiboConfig();
		return config.getWeChatConfig();
	}

	public PlatformConfig getQqConfig() {
		return config.getQqConfig();
	}

	/** No logo file is configured: the handlers use the bundled logo. */
	public String getLogoPath() {
		return null;
	}

	/** No default image URL is configured: the handlers use the bundled logo. */
	public String getDefaultImageUrl() {
		return null;
	}
}
