/*
 * Shares to Weibo and runs Weibo login. login authorizes through ssoHandler when the
 * com.sina.weibo package is installed, and otherwise through a full-screen WeiboAuthDialog; both
 * report to SinaListener subclasses. setShareParams packs the ShareContent into an Intent for
 * WeiboShareActivity and starts it at once when the stored info from ShareLogger passes a().
 * Otherwise it authorizes first through SinaShareTask or SinaDialogTask, whose listeners start the
 * Intent.
 */
package com.dratetia.share.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Display;

import com.dratetia.share.ResourceIds;
import com.dratetia.share.core.ShareCallback;
import com.dratetia.share.core.ShareListener;
import com.dratetia.share.core.ShareManager;
import com.dratetia.share.model.ShareContent;
import com.dratetia.share.util.ShareLogger;
import com.tencent.open.utils.ThreadManager;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SinaShare extends DefaultShareHandler {
	com.sina.sso.a_2 ssoHandler = null ;
	/**
	 * Auth values from the last authorization that passed a(); SinaUserInfoListener adds user info
	 * to them through parseResponse.
	 */
	Bundle args = null ;
    public SinaShare(Activity activity, ShareListener shareListener, ShareCallback callback, int shareType) {
		this.activity = activity;
		if(activity!=null){
			this.context = activity.getApplicationContext();
		}
		this.shareListener = shareListener;
		this.callback = callback;
		this.shareType = shareType;
    }
    /**
     * Used by login for authorization.
     */
    private SinaListener sinaListener = new SinaAuthListener(this); 
   com.sina.a.b_2 userInfoListener = new SinaUserInfoListener(this);
	@Override
	public void login() {
		if(isAppInstalled(context,"com.sina.weibo")){
			onResume();
			if(ssoHandler!=null)
				ssoHandler.a(activity, sinaListener);
			else{
				ShareListener listener = shareListener;
				if(listener!= null){
					listener.onError(1012);
					activity = null;
					shareListener = null;
				}				
				ShareManager.getInstance().release();
			}
		}else{
			// The window is sized to the full display before show() is called.
			WeiboAuthDialog weiboAuthDialog = new WeiboAuthDialog(activity,
					   ResourceIds.StyleIds.clshare_mydialog, this.callback.getConfig(),sinaListener);		
		       Display display = activity.getWindowManager().getDefaultDisplay();
				   android.view.WindowManager.LayoutParams layoutParams = weiboAuthDialog.getWindow().getAttributes();
					layoutParams.width = display.getWidth();
					layoutParams.height = display.getHeight();
					weiboAuthDialog.getWindow().setAttributes(layoutParams);
				   weiboAuthDialog.show();	
		}
	}

	@Override
	public void onResume() {
		// Builds a fresh handler from the current config on every call. login and setShareParams
		// call this before they use ssoHandler.
		ssoHandler = new com.sina.sso.a_2(callback.getConfig());
	}

	@Override
	public void setShareParams(ShareContent params) {
		// These extra keys must match the ones WeiboShareActivity.onCreate reads.
		Intent intent = new Intent(context,WeiboShareActivity.class);

		intent.putExtra("shareTITLE",params.getTitle());
		intent.putExtra("shareSUMMARY", params.getSummary());
		intent.putExtra("shareIMGID", params.getImageResId());
		intent.putExtra("shareIMGPATH", params.getImagePath());
		 intent.putExtra("shareIMGURL", params.getImageUrl());
		intent.putExtra("shareImageType", params.getImageType());
		intent.putExtra("shareURL", params.getUrl());
		com.sina.a.a_2 weibo = ShareLogger.getSsoInfo(context);
		if(weibo!=null&&weibo.a()){
			activity.startActivity(intent);
		}else{
			if(isAppInstalled(context,"com.sina.weibo")){
				onResume();
				if(ssoHandler!=null){
					ThreadManager.getMainHandler().post(new SinaShareTask(this, intent));
				}
			}else{
				// Starts empty and is filled on the main thread by SinaDialogTask.
				WeiboAuthDialog[] dialogHolder = new WeiboAuthDialog[1];
				ThreadManager.getMainHandler().post(new SinaDialogTask(this, dialogHolder, intent));		
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(ssoHandler!=null){
			ssoHandler.a(requestCode, resultCode, data);
		} 
	}

	public class SinaListener implements com.sina.a.c_2 {
		@Override
		public void a(Bundle values) {
			com.sina.a.a_2 weibo = com.sina.a.a_2.a(values);
			if(weibo!=null&&weibo.a()){
				  args = values;
				 ShareLogger.saveLoginInfo(context, 2, weibo,null);
			}
			onAuthResult(weibo);
		}
	
		/**
		 * Does nothing here; subclasses override it to continue after authorization.
		 */
		public void onAuthResult(com.sina.a.a_2 info){
	
		}
	
		@Override
		public void a() {
			ShareListener listener = shareListener;
			if(listener!= null){
				listener.onCancel();
				activity = null;
				shareListener = null;
			}
			ShareManager.getInstance().release();
		}
	
		@Override
		public void a(com.sina.a.d e) {
			ShareListener listener = shareListener;
			if(listener!= null){
				// The message "not net connect" maps to 1011; any other error passes e.a() as the
				// code.
				if(e.getMessage().equals("not net connect")){
					listener.onError(1011);
				}else{
					listener.onError(e.a());
				}
				activity = null;
				shareListener = null;
			}		
			ShareManager.getInstance().release();
		}
	}
	/**
	 * 判断应用是否安装
	 */
	private boolean isAppInstalled(Context context, String packageName) {
		// Scans every installed package with a case-insensitive name match and returns false when
		// none matches.
		boolean isInstall = false;
		PackageManager pm = context.getPackageManager();
		List<PackageInfo> list = pm.getInstalledPackages(0);
		for (int i = 0; i < list.size(); i++) {
			PackageInfo pi = list.get(i);
			if (pi.packageName.equalsIgnoreCase(packageName)) {
				isInstall = true;
				break;
			}
		}
		return isInstall;

	}
	/**
	 * parse response string to Bundle object
	 */
	Bundle parseResponse(String response,Bundle b) {
		// Adds each top-level key of the JSON object in response to b as a string, creating b when
		// it is null and overwriting equal keys. A JSONException returns b as filled so far.
		if(b==null) b= new Bundle();
		try{		
	    	JSONObject jobj = (JSONObject)new JSONTokener(response).nextValue();
				Iterator<String> it = jobj.keys();
				while(it.hasNext()){
					String key = it.next().toString();
					b.putString(key, jobj.getString(key));
				}	
		}catch(JSONException e){
			e.printStackTrace();
		}
		return b;
	}
}
