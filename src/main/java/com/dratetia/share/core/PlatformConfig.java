/*
 * Holds an app id and secret plus a redirect URI and scope, all fixed at construction. The
 * constructor is package-private, so instances are only made inside this package. The key and
 * client getters are aliases that return the same two fields, letting each platform's handler ask
 * in its own terms.
 */
package com.dratetia.share.core;

/**
 * The registration of the app at one platform: app id (Weibo: app key, client id) and secret, and
 * for Weibo's OAuth page the redirect URI and scope.
 */
public class PlatformConfig {
	final String appId;
	final String appSecret;
	final String redirectUri;
	final String scope;

	PlatformConfig(String appId, String appSecret, String redirectUri, String scope) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.redirectUri = redirectUri;
		this.scope = scope;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSecret() {
		return appSecret;
	}

	public String getAppKey() {
		return appId;
	}

	public String getClientId() {
		return appId;
	}

	public String getClientSecret() {
		return appSecret;
	}

	public String getRedirectUri() {
		return redirectUri;
	}

	public String getScope() {
		return scope;
	}
}
