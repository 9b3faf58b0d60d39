/*
 * defaultContent is the given instance itself, while wechatCircle and weibo get field copies, so
 * editing those two per channel leaves the default untouched; the other channels start null.
 */
package cn.branonex.coach.share;

import com.dratetia.share.model.ShareMessage;

/**
 * The message of each channel. A channel left null uses defaultContent. The Moments message
 * (title only shows there) and the Weibo one (text with the link) start as copies of the given
 * message.
 */
public class ShareContent {

	public ShareMessage wechat, wechatCircle, wechatFavorite, qq, qzone, weibo, defaultContent, smsContent;

	public ShareContent(ShareMessage message) {
		defaultContent = message;
		wechatCircle = copy(message);
		weibo = copy(message);
	}

	/**
	 * Copies title, text, url, image url and image path; any other ShareMessage field keeps its
	 * default.
	 */
	static ShareMessage copy(ShareMessage m) {
		ShareMessage c = new ShareMessage();
		c.setTitle(m.getTitle());
		c.setText(m.getText());
		c.setUrl(m.getUrl());
		c.setImageUrl(m.getImageUrl());
		c.setImagePath(m.getImagePath());
		return c;
	}
}
