// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by any registry): a shared message.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	/** Common type of the text, image and web page objects. */
	public interface IMediaObject {
	}

	public String title;
	public String description;
	public byte[] thumbData;
	public IMediaObject mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(IMediaObject mediaObject) {
		this.mediaObject = mediaObject;
	}
}
