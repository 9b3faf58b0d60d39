// Stand-in for the WeChat SDK (com.tencent.mm.sdk, not served by any registry): a shared image,
// given as bytes or as a local file path.
package com.tencent.mm.sdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
	public byte[] imageData;
	public String imagePath;

	public WXImageObject() {
	}

	public WXImageObject(byte[] imageData) {
		this.imageData = imageData;
	}

	public void setImagePath(String path) {
		this.imagePath = path;
	}
}
