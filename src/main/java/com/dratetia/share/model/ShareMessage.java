/*
 * Plain mutable holder of five strings with getter and setter pairs and no checks. Any field may
 * be null, and ShareContent tests them with TextUtils.isEmpty before use.
 */
package com.dratetia.share.model;

/**
 * What one platform gets: title, text, link, and an image given by URL or by local file.
 */
public class ShareMessage {
	String title;
	String text;
	String url;
	String imageUrl;
	String imagePath;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
