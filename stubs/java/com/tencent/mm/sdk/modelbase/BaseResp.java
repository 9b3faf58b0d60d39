// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by any registry): WeChat's answer.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
	/** 0 ok, -2 user cancel, -3 sent failed, -4 auth denied, as in the real SDK. */
	public int errCode;
}
