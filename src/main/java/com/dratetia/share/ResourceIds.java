/*
 * Maps the names the share library reads to the app's generated R ids, grouped in nested classes
 * by resource type. Each field only copies an R value, so renaming or removing a resource breaks
 * the build at this file. The field names match the resource names one to one, which keeps a
 * lookup a plain search.
 */
package com.dratetia.share;

import cn.branonex.coach.R;

/**
 * Resource ids the share library reads, grouped by kind.
 */
public class ResourceIds {

	/**
	 * String resource ids, one per notice text.
	 */
	public static class StringIds {
		public static final int clshare_wechat_noinstall_tips = R.string.clshare_wechat_noinstall_tips;
		public static final int clshare_weibo_share_overnum_tips = R.string.clshare_weibo_share_overnum_tips;
		public static final int clshare_weibo_share_noword_tips = R.string.clshare_weibo_share_noword_tips;
	}

	/**
	 * Drawable resource ids: the logo, two button backgrounds and two location-state images.
	 */
	public static class DrawableIds {
		/** Read as a raw bitmap, so it must be a bitmap file. */
		public static final int clshare_logo = R.drawable.clshare_logo;
		public static final int clshare_weibo_share_btn_grap_rounded_rectangle = R.drawable.clshare_weibo_share_btn_grap_rounded_rectangle;
		public static final int clshare_weibo_share_btn_orange_rounded_rectangle = R.drawable.clshare_weibo_share_btn_orange_rounded_rectangle;
		public static final int clshare_weibo_share_location_no = R.drawable.clshare_weibo_share_location_no;
		public static final int clshare_weibo_share_location_yes = R.drawable.clshare_weibo_share_location_yes;
	}

	/**
	 * Colour resource ids.
	 */
	public static class ColorIds {
		public static final int clshare_weibo_share_lightgrap = R.color.clshare_weibo_share_lightgrap;
		public static final int clshare_weibo_share_white = R.color.clshare_weibo_share_white;
	}

	/**
	 * The dialog style's resource id.
	 */
	public static class StyleIds {
		public static final int clshare_mydialog = R.style.clshare_mydialog;
	}

	/**
	 * Layout resource ids for the OAuth web view screen and the silent-share screen.
	 */
	public static class LayoutIds {
		public static final int clshare_weibo_oauth_webview = R.layout.clshare_weibo_oauth_webview;
		public static final int clshare_weibo_share_activity_sharesilent = R.layout.clshare_weibo_share_activity_sharesilent;
	}

	/**
	 * View ids found inside those layouts. Each must exist in the layout that is inflated before
	 * it is looked up.
	 */
	public static class WidgetIds {
		public static final int clshare_weibo_webview = R.id.clshare_weibo_webview;
		public static final int btn_shareWB_cancel = R.id.btn_shareWB_cancel;
		public static final int btn_shareWB_send = R.id.btn_shareWB_send;
		public static final int text_shareWB_edit = R.id.text_shareWB_edit;
		public static final int layout_shareWB_edit = R.id.layout_shareWB_edit;
		public static final int text_shareWB_lastnum = R.id.text_shareWB_lastnum;
		public static final int btn_shareWB_getlocal = R.id.btn_shareWB_getlocal;
		public static final int btn_shareWB_atfri = R.id.btn_shareWB_atfri;
		public static final int img_shareWB_sharepic = R.id.img_shareWB_sharepic;
		public static final int layout_shareWB_option = R.id.layout_shareWB_option;
	}
}
