/*
 * Copies a ShareMessage field by field at construction and adds what the handlers need: an image
 * resource id and an image type code chosen from the platform flag. The has-methods and alias
 * getters let each handler query the content in its own vocabulary, all backed by the same five
 * message fields. A local path wins over a URL when both are set.
 */
package com.dratetia.share.model;

import android.text.TextUtils;

/**
 * A ShareMessage as the platform handlers read it. The summary is the message text, and the image
 * is a resource id, a URL or a local file, told apart by the image type.
 */
public class ShareContent extends ShareMessage {
	int imageResId;
	int imageType;

	/**
	 * The image type codes differ between handlers: WeChat reads 0 resource, 1 file, 2 URL; QQ and
	 * Weibo read 0 resource, 1 URL, 2 file. flag is the platform (4, 8, 16 for WeChat).
	 */
	public ShareContent(ShareMessage message, int flag) {
		setTitle(message.getTitle());
		setText(message.getText());
		setUrl(message.getUrl());
		setImageUrl(message.getImageUrl());
		setImagePath(message.getImagePath());
		boolean weChat = flag == 4 || flag == 8 || flag == 16;
		// Example: a path and a URL with flag 8 give type 1, a file for WeChat. A URL alone with
		// flag 2 gives type 1, a URL for Weibo. With neither, the type stays 0, the resource code.
		if (!TextUtils.isEmpty(getImagePath())) imageType = weChat ? 1 : 2;
		else if (!TextUtils.isEmpty(getImageUrl())) imageType = weChat ? 2 : 1;
	}

	public boolean isWebpage() {
		return !TextUtils.isEmpty(getUrl());
	}

	public boolean hasUrl() {
		return isWebpage();
	}

	public boolean hasTitle() {
		return !TextUtils.isEmpty(getTitle());
	}

	public boolean hasSummary() {
		return !TextUtils.isEmpty(getSummary());
	}

	public boolean hasImage() {
		return imageResId != 0 || !TextUtils.isEmpty(getImageUrl()) || !TextUtils.isEmpty(getImagePath());
	}

	/** A ShareMessage has no thumbnail apart from its image. */
	public boolean hasThumbnailUrl() {
		return false;
	}

	public boolean hasThumbnailFile() {
		return false;
	}

	/** A link goes to QZone as a shared page; without one the text and images are published. */
	public boolean shouldShareToQzone() {
		return hasUrl();
	}

	public String getSummary() {
		return getText();
	}

	public void setSummary(String summary) {
		setText(summary);
	}

	public String getDescription() {
		return getText();
	}

	public String getWebpageUrl() {
		return getUrl();
	}

	public String getImageFilePath() {
		return getImagePath();
	}

	public int getImageType() {
		return imageType;
	}

	public void setImageType(int imageType) {
		this.imageType = imageType;
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}
}
