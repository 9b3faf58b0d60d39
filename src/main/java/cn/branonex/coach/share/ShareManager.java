/*
 * Shows a share dialog and carries out the chosen share. show stores the content and callback,
 * fills the dialog's rows and installs a ShareItemClickHandler. A click dismisses the dialog and
 * goes to the caller's listener or to DefaultShareClickListener. The default listener calls
 * shareTo with the stored activity, content and ShareCallbackProxy. shareTo either hands a
 * per-platform message to the dratetia share library or handles copy-link, browser and SMS
 * locally. Because content and callback are set only in show, a click relies on the values from
 * the latest show.
 */
package cn.branonex.coach.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import cn.branonex.coach.dialog.ShareDialog;
import cn.branonex.coach.utils.BrowserUtils;
import cn.branonex.coach.utils.EventLogger;

import com.dratetia.share.api.ShareCallback;
import com.dratetia.share.model.ShareMessage;

import java.util.ArrayList;
import java.util.List;

public class ShareManager {

	Activity activity;
	ShareCallback callback;
	ShareContent content;
	/**
	 * The default top row: the three WeChat channels, used when show gets no top list.
	 */
	List<ShareChannel> channels = new ArrayList<>();

	OnShareItemClickListener itemListener = new DefaultShareClickListener(this);

	ShareDialog dialog;

	public ShareManager(Activity activity) {
		this.activity = activity;
		dialog = new ShareDialog(activity);

		channels.add(ShareChannel.Wechat);
		channels.add(ShareChannel.WechatCircle);
		channels.add(ShareChannel.WechatFavorite);
	}

	public void show(String title, String desc,
	                   List<ShareChannel> top,
	                   List<ShareChannel> bottom,
	                   ShareContent content,
	                   ShareCallback callback,
	                   OnShareItemClickListener listener) {
		this.content = content;
		this.callback = callback;
		// A null or empty top list falls back to the default channels.
		if (top == null || top.size() == 0) {
			top = channels;
		}

		if (bottom == null) {
			bottom = new ArrayList<>();
		}

		// The default title applies only when there is no bottom row and no title was given.
		if (bottom.size() == 0 && TextUtils.isEmpty(title)) {
			title = "分享到";
		}
		dialog.setTitleText(title);
		dialog.setDescText(desc);
		dialog.setShareItems(Pair.create(top, bottom));
		dialog.setContent(new ShareItemClickHandler(this, listener));

		if (activity != null && dialog != null) dialog.show();
	}

	ShareCallback proxyCallback = new ShareCallbackProxy(this);

	public static boolean shareTo(Activity activity, ShareChannel channel, ShareContent content, ShareCallback callback) {
		// Missing activity, channel or content means nothing can be shared, reported as false.
		if (activity == null || channel == null || content == null) return false;

		boolean res = false;
		// Stays -1 for channels handled locally or not at all, which skips the library call below.
		int platformFlag = -1;
		ShareMessage c = null;

		switch (channel) {
			case Wechat:
				c = content.wechat;
				// Each platform case picks its own message and a platform flag that is handed to
				// the share library call below.
				platformFlag = 4;
				break;
			case WechatCircle:
				c = content.wechatCircle;
				platformFlag = 8;
				break;
			case WechatFavorite:
				c = content.wechatFavorite;
				platformFlag = 16;
				break;
			case QQ:
				c = content.qq;
				platformFlag = 1;
				break;
			case QZone:
				c = content.qzone;
				platformFlag = 32;
				break;
			case Weibo:
				c = content.weibo;
				platformFlag = 2;
				break;
			case CopyLink:
				if (content.defaultContent != null) {
					// Only the URL of the default content is copied, and success is reported
					// whenever default content exists.
					ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setText(content.defaultContent.getUrl());
					Toast.makeText(activity, "复制成功", Toast.LENGTH_SHORT).show();
					res = true;
				}
				break;
			case OpenBrowser:
				// Opening a browser needs both default content and a non-null URL; otherwise the
				// channel reports false.
				if (content.defaultContent != null && content.defaultContent.getUrl() != null) {
					BrowserUtils.openUrl(activity, content.defaultContent.getUrl());
					res = true;
				}
				break;
			case SMS:
				ShareMessage smsContent;
				// SMS prefers its own message and falls back to the default content.
				if (content.smsContent == null) {
					smsContent = content.defaultContent;
				} else {
					smsContent = content.smsContent;
				}
				if (smsContent != null) {
					Intent shortMsg = new Intent("android.intent.action.VIEW");
					// The message text is sent with a fixed source suffix, as the sms_body extra
					// of a VIEW intent with the SMS MIME type.
					shortMsg.putExtra("sms_body", smsContent.getText() + "(来自示例应用)");
					shortMsg.setType("vnd.android-dir/mms-sms");
					activity.startActivity(shortMsg);
					res = true;
				}
				break;
		}

		// A platform with no message of its own shares the default content; for local channels the
		// flag is still -1, so this fallback has no effect.
		if (c == null) c = content.defaultContent;
		if (-1 != platformFlag && c != null) {
			// Each library share is logged with the channel title as the event label.
			EventLogger.onEvent(activity, "ShareChannel", channel.title);
			com.dratetia.share.core.ShareManager.getInstance().share(activity, platformFlag, c, callback);
			res = true;
		}

		// True means the channel was handled; ShareItemClickHandler passes this on, and FontSize,
		// Page, AuthorOnly, Order and Refresh always yield false here.
		return res;
	}
}
