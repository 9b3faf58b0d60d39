/*
 * Holds one PlatformConfig per platform, each fixed when the object is made, and a context that is
 * null until the first share or log-in starts.
 */
package com.dratetia.share.core;

import android.content.Context;

/**
 * The app's registrations at WeChat, QQ and Weibo, and the application context of the last share.
 * The registration values are not in the source; these are placeholders, as in
 * CashoutTypeActivity.
 */
public class ShareConfig {
	/**
	 * Package-private and reassigned by ShareManager at each start, always with the application
	 * context, which outlives any one activity.
	 */
	Context context;
	final PlatformConfig weChat = new PlatformConfig("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", null, null);
	final PlatformConfig qq = new PlatformConfig("YOUR_QQ_APP_ID", "", null, null);
	final PlatformConfig weibo = new PlatformConfig("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET",
			"https://api.weibo.com/oauth2/default.html", "all");

	public Context getContext() {
		return context;
	}

	public PlatformConfig getWeChatConfig() {
		return weChat;
	}

	public PlatformConfig getQqConfig() {
		return qq;
	}

	public PlatformConfig getWeiboConfig() {
		return weibo;
	}
}
