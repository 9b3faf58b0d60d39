/*
 * Lists every entry the share dialog can offer, each with an icon resource, a display title and an
 * extra-flags value. Every constant sets the flags to 0. ShareManager.shareTo handles only the
 * social, copy-link, browser and SMS entries and returns false for the rest. The title is also
 * used as the analytics label when sharing.
 */
package cn.branonex.coach.share;

import cn.branonex.coach.R;

public enum ShareChannel {

	Wechat(R.drawable.share_icon_wechat, "微信", 0),
	WechatCircle(R.drawable.share_icon_wechat_circle, "朋友圈", 0),
	WechatFavorite(R.drawable.share_icon_wechat_fav, "微信收藏", 0),
	QQ(R.drawable.share_icon_qq, "QQ", 0),
	QZone(R.drawable.share_icon_qzone, "QQ空间", 0),
	Weibo(R.drawable.share_icon_weibo, "微博", 0),

	FontSize(R.drawable.share_icon_font, "字体大小", 0),
	CopyLink(R.drawable.share_icon_copy, "复制链接", 0),
	/**
	 * SMS reuses the copy-link icon.
	 */
	SMS(R.drawable.share_icon_copy, "短信", 0),
	Page(R.drawable.share_icon_page, "翻页", 0),

	AuthorOnly(R.drawable.selector_share_topic_author_only, "只看楼主", 0),
	Order(R.drawable.selector_share_topic_order, "倒序", 0),

	OpenBrowser(R.drawable.share_icon_safari, "浏览器打开", 0),
	Refresh(R.drawable.share_icon_refresh, "刷新", 0);

	public int iconRes;
	public String title;
	public int extraFlags;

	ShareChannel(int iconRes, String title, int extraFlags) {
		this.iconRes = iconRes;
		this.title = title;
		this.extraFlags = extraFlags;
	}
}
