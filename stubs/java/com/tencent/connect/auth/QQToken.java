// Stand-in for the QQ open SDK (com.tencent.connect.auth.QQToken, not served by any registry).
package com.tencent.connect.auth;

public class QQToken {
	public final String appId;
	public String accessToken;
	public String openId;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
