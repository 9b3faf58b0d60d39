/*
 * Watches the login WebView for the OAuth redirect and swaps load errors for a short offline page.
 */
package com.dratetia.share.platform;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WeiboAuthWebClient extends WebViewClient {
	final WeiboAuthDialog dialog;
	
	WeiboAuthWebClient(WeiboAuthDialog dialog) {
        this.dialog = dialog;
    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Uri uri = Uri.parse(url);

		/*
		 * 当成功登录后，会重定向到指定的回调页，带上code参数
		 */
		dialog.code = uri.getQueryParameter("code");
		// A URL carrying a code parameter is the redirect: it is consumed instead of loaded, and
		// the token is fetched off the main thread. Other URLs load as usual.
		if (dialog.code != null) {
			new Thread(new TokenFetchTask(this)).start();
			return true;			
		}
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
	    String failingUrl) {
		view.stopLoading();
		view.clearView();
		view.loadData("<html><body><h2><p>Network Error!</p><p>Please back and try again.</p></h2></body></html>", 
		    "text/html", "utf-8");
	}
}
