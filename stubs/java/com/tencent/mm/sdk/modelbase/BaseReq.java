// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by any registry): a request to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;

	/** 1 = SendAuth, 2 = SendMessageToWX, as in the real SDK. */
	public abstract int getType();
}
