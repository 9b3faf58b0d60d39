/*
 * Shows the Weibo OAuth login page in a WebView and hands the resulting access token to the
 * listener. onCreate builds the authorize URL from the config's client id, redirect URI and scope,
 * then attaches a WeiboAuthWebClient, which reads the code from the redirect and starts the token
 * fetch. That fetch uses code, tokenUrl, parseToken and handler, which are package-visible so the
 * helper Runnables can reach them.
 */
package com.dratetia.share.platform;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.dratetia.share.ResourceIds;
import com.dratetia.share.core.PlatformConfig;

import org.json.JSONObject;
import org.json.JSONTokener;

public class WeiboAuthDialog extends Dialog {
	Context context;
	PlatformConfig config;
	com.sina.a.c_2 listener;
	Handler handler;
	
	private final String authUrl = "https://api.weibo.com/oauth2/authorize";
	String tokenUrl = "https://api.weibo.com/oauth2/access_token";
	String code = "";
	
	public WeiboAuthDialog(Context context, int theme, PlatformConfig config, com.sina.a.c_2 listener) {
		super(context, theme);
		this.context = context;
		this.config = config;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutIds.clshare_weibo_oauth_webview);
		// Created before the web client is attached, so the token fetch always finds a handler for
		// the main thread.
		handler = new Handler(context.getMainLooper());
		
		// 构造Weibo登录接口地址
		String url = authUrl 
				+ "?" + "client_id=" + config.getClientId()
				+ "&" + "redirect_uri=" + config.getRedirectUri()
				+ "&" + "scope=" + config.getScope();
		
		// 打开登录页面
		WebView webView = (WebView) findViewById(ResourceIds.WidgetIds.clshare_weibo_webview);
		webView.loadUrl(url);
        webView.setWebViewClient(new WeiboAuthWebClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); 
        webView.getSettings().setAllowFileAccess(true);
	}
	
	
	final Bundle parseToken(String value) {
		Bundle bundle = new Bundle();
		try {
			JSONTokener jsonParser = new JSONTokener(value);
			JSONObject json = (JSONObject) jsonParser.nextValue();
			
			// All three getString calls run before any put, so a missing key or bad JSON leaves
			// the bundle empty rather than half-filled; phone_num is always an empty string.
			String accessToken = json.getString("access_token");
			String expires = json.getString("expires_in");
			String uid = json.getString("uid");
			String telnum = "";

			bundle.putString("access_token", accessToken);
			bundle.putString("expires_in", expires);
			bundle.putString("uid", uid);
			bundle.putString("phone_num", telnum);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bundle;
	}
	
	@Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			listener.a();
		}
		return super.onKeyDown(keyCode, event);
	}
}
