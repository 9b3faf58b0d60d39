/*
 * Shares content to QQ through the Tencent SDK and runs QQ login. Each entry point first calls
 * ensureReady, which checks the activity, QQ share support and the Tencent instance.
 * setShareParams then turns a ShareContent into a Bundle whose keys depend on the URL, image,
 * title and shareType, and posts QqShareRunnable to the main handler. Each failure found here
 * posts a runnable that reports one error code to shareListener, clears shareListener and
 * activity, and calls ShareManager release. SDK results reach QqListener subclasses through
 * onActivityResult.
 */
package com.dratetia.share.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.dratetia.share.ResourceIds;
import com.dratetia.share.core.ShareCallback;
import com.dratetia.share.core.ShareListener;
import com.dratetia.share.core.ShareManager;
import com.dratetia.share.model.ShareContent;
import com.dratetia.share.util.FileUtil;
import com.dratetia.share.util.ImageDownloader;
import com.tencent.open.utils.ThreadManager;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯分享逻辑
 */
public class QqShare extends  DefaultShareHandler  {
	
	/**
	 * Fallback title used only when a URL is present: when there is no image and no title, or when
	 * there is an image but neither a title nor a summary.
	 */
	private final String defaultSummary = "好东西";	
	Tencent tencent = null;
	/**
	 * Receives the login result started in login() and every result routed through
	 * onActivityResult.
	 */
	private QqListener qqListener = new QqAuthListener(this);
	/**
	 * Static and shared by every instance, so each share overwrites the last file.
	 * saveResourceImage writes sharePicName here. The downloads write 1+sharePicName, which string
	 * concatenation turns into "1sharepic.jpg", so the two files never collide.
	 */
	private static String sharePicDir = Environment.getExternalStorageDirectory() + "/sharekit/share/qq/";
    private static String sharePicName = "sharepic.jpg";
	 // 收到qq服务器返回信息以后调用到的接口
	 QqListener userInfoListener ;
    {
    	userInfoListener= new QqUserInfoListener(this);
    }
	
	Bundle extraParams = null ;
	public QqShare(Activity activity,ShareListener shareListener, ShareCallback callback, int shareType){
		this.activity = activity;
		if(activity!=null){
			this.context = activity.getApplicationContext();
		}
		this.shareListener = shareListener;
		this.callback = callback;
		this.shareType = shareType;
	}
	
	@Override
	public void login() {
		if(ensureReady()){
			tencent.login(activity, "all", qqListener);
		}
	}

	@Override
	public void onResume() {
		// Creates a new Tencent for the configured app id on every call, so a changed config takes
		// effect at the next login or share. Without a context, tencent keeps its previous value.
		if(context!=null)
		tencent = Tencent.createInstance(callback.getQqConfig().getAppId(), context);
	}
	 
	@Override
	public void setShareParams(ShareContent params) {
		if(ensureReady()){
			/**验证参数合法化
			 */
			Bundle pBundle =new Bundle();
		    pBundle.putString("appName", "示例分享");
			// With a URL, missing parts are filled in on params itself. An absent image becomes
			// callback's default image URL (type 1) or the bundled clshare_logo resource (type 0).
			// An absent title becomes defaultSummary, or the summary when an image is present.
			if(params.hasUrl()){
				if(!params.hasImage()){		
					if(!params.hasTitle()){
						params.setTitle(defaultSummary);
						if(TextUtils.isEmpty(callback.getDefaultImageUrl())){
							 params.setImageResId(ResourceIds.DrawableIds.clshare_logo);
							params.setImageType(0);
						}else{
							params.setImageUrl(callback.getDefaultImageUrl());
							params.setImageType(1);
						}
					}else{
						if(TextUtils.isEmpty(callback.getDefaultImageUrl())){
							 params.setImageResId(ResourceIds.DrawableIds.clshare_logo);
							 params.setImageType(0);
						}else{
							params.setImageUrl(callback.getDefaultImageUrl());
							 params.setImageType(1);
						}
					}
				}else{
					if(!params.hasTitle()){
						if(params.hasSummary()){
							params.setTitle( params.getSummary());
						}else{
							params.setTitle(defaultSummary);
						}
					}
				}
			     // shareType 1 sends one image with req_type 1. Example: a title-only URL share
			     // with no default image URL gets clshare_logo with type 0, so imageLocalUrl is
			     // sharePicDir+"sharepic.jpg".
			     if(shareType == 1){			
			    	 pBundle.putString("title", params.getTitle());
					 pBundle.putString("summary", params.getSummary());
					 if(params.getImageType()==0){
			    		 pBundle.putString("imageLocalUrl",  saveResourceImage(params.getImageResId()));
					 }else if(params.getImageType()==1){
						 pBundle.putString("imageUrl" , params.getImageUrl());
					 }else if(params.getImageType()==2){
						 pBundle.putString("imageLocalUrl", params.getImagePath());
					 }
					 pBundle.putString("targetUrl", params.getUrl().trim());
					 pBundle.putInt("req_type", 1);
			     }else{
			    	 // Other types send a list under imageUrl that always holds three entries in
			    	 // this order: the saved resource path ("" when the resource id is 0), then
			    	 // params' image URL and image path as they are.
			    	 pBundle.putInt("req_type", 1);		
						 pBundle.putString("title", params.getTitle());
						 pBundle.putString("summary", params.getSummary());
						 
						 ArrayList<String> listPicName = new ArrayList<String>();
						 listPicName.add(saveResourceImage(params.getImageResId()));
						 listPicName.add(params.getImageUrl());
						 listPicName.add(params.getImagePath());
						 pBundle.putStringArrayList("imageUrl", listPicName);	
					 pBundle.putString("targetUrl", params.getUrl().trim());
			     }
			}else{
				// With neither a URL nor an image, shareType 1 posts error 1014 and returns before
				// any QqShareRunnable is posted. Other types send text only with req_type 3, using
				// the title when the summary is empty.
				if(!params.hasImage()){
					if(shareType == 1){
						ThreadManager.getMainHandler().post(new Runnable(){
							@Override
							public void run() {
								ShareListener call = shareListener;
								if(call!= null){
									call.onError(1014);
									shareListener = null;
									activity = null;
								}
								ShareManager.getInstance().release();
							}});
						return ;
					}else{
						if(!params.hasSummary())
							params.setSummary(params.getTitle());
						pBundle.putInt("req_type", 3);
						pBundle.putString("summary", params.getSummary());
					}
				}else{
					if(shareType == 1){
						if(params.getImageType()==0){
								pBundle.putString("imageLocalUrl", saveResourceImage(params.getImageResId()));
						 }else if(params.getImageType()==1){
							 // The image is downloaded on the calling thread. Only a result of 0
							 // uses the file; any other result reports 1023 and ends the share.
							 if(ImageDownloader.download(params.getImageUrl(), sharePicDir, 1+sharePicName)==0)
								 pBundle.putString("imageLocalUrl", sharePicDir+1+sharePicName);
							 else{
								 ThreadManager.getMainHandler().post(new Runnable(){
									@Override
									public void run() {
										ShareListener listener = shareListener;
										if(listener!= null){
											listener.onError(1023);
											shareListener = null;
											activity = null;
										}
										ShareManager.getInstance().release();
									}});
								return ;
							 }
						 }else if(params.getImageType()==2){
							 pBundle.putString("imageLocalUrl",params.getImagePath());
						 }
						 pBundle.putInt("req_type", 5);
					}else{

						// The list starts with the downloaded file, but only for type 1 when the
						// download returned 0, followed by the saved resource path and the image
						// path.
						if(!params.hasSummary())
							params.setSummary(params.getTitle());
						pBundle.putInt("req_type", 3);
						pBundle.putString("summary", params.getSummary());
						ArrayList<String> listPicName = new ArrayList<String>();
						if(params.getImageType()==1){
							 				 if(ImageDownloader.download(params.getImageUrl(), sharePicDir, 1+sharePicName)==0)
												 listPicName.add(sharePicDir+1+sharePicName);
							 }
						listPicName.add(saveResourceImage(params.getImageResId()));
						listPicName.add(params.getImagePath());
						pBundle.putStringArrayList("imageUrl", listPicName);
					}
				}
			}
			ThreadManager.getMainHandler().post(new QqShareRunnable(this, pBundle,params));
		}	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
	}
	
	/**
	 * 确保进行分享验证以及环境准备的逻辑
	 * @return 是否准备完毕
	 */
	private boolean ensureReady(){
		// Checks run in order and stop at the first failure: 1003 for no activity, 1007 when QQ
		// cannot share, 1012 for no Tencent instance. The error is posted, so false is returned
		// before the callback runs.
		if(activity == null){
			ThreadManager.getMainHandler().post(new Runnable(){
				@Override
				public void run() {
					// shareListener is read into a local and nulled after use, so the callback fires at
					// most once. reset still runs if shareListener was already cleared.
					ShareListener listener = shareListener;
					if(listener!= null){
						listener.onError(1003);
						shareListener = null;
						activity = null;
					}					
					ShareManager.getInstance().release();
				}});
		}else{
			//验证qqapp是否支持分享
			if(!Util.isMobileQQSupportShare(context)){
				ThreadManager.getMainHandler().post(new Runnable(){
					@Override
					public void run() {
						ShareListener listener = shareListener;
						if(listener!= null){
							listener.onError(1007);
							shareListener = null;
							activity = null;
						}						
						ShareManager.getInstance().release();
					}});
			}else{
				onResume();
				if(tencent==null){
					ThreadManager.getMainHandler().post(new Runnable(){
						@Override
						public void run() {
							ShareListener listener = shareListener;
							if(listener!= null){
								listener.onError(1012);
								activity = null;
								shareListener = null;
							}							
							ShareManager.getInstance().release();
						}});
				}else{
					return true;
				}	
			}
		}
		return false;
	}	
   /**
    * 将资源图片保存到本地，返回保存路径
    */
   private String saveResourceImage(int resId){
	   // Returns "" when activity is null or resId is 0. Otherwise the path is returned even if
	   // opening or saving threw, since the exception is only printed.
	   String bmpPath = "";
		if(this.activity!=null&&resId!=0){
			try {
	            InputStream is = context.getResources().openRawResource(resId);
	            FileUtil.saveStream(sharePicDir,sharePicName,is);
	            is.close();
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
			bmpPath = sharePicDir+sharePicName;
		}
		return bmpPath;
	}
   /**
    * 解析json，并生成参数组合
    * @param obj  json对象
    * @return 参数组合
    */
   final Bundle parseJsonToBundle(Object obj, Bundle b) {
		// Keys already in b stay unless the JSON has the same key. Each value is stored as a
		// string, and a JSONException ends the loop, returning b with the keys copied so far.
		if(b == null){
			b = new Bundle();
		}
		JSONObject jobj = (JSONObject)obj;
		try{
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
   /**
    * Every outcome notifies the callback once, clears shareListener and activity, then resets
    * ShareManager.
    */
   public class QqListener implements IUiListener{
	    @Override
		public void onCancel() {
			ShareListener listener = shareListener;
			if(listener!= null){
				listener.onCancel();
				activity = null;
				shareListener = null;
			}
			ShareManager.getInstance().release();
		}

		@Override
		public void onComplete(Object e) {
			// Success needs a non-null, non-empty JSON object; null or {} is reported as 1002. On
			// success the SDK result is not forwarded, and onComplete receives null.
			if(e == null){
				ShareListener listener = shareListener;
				if(listener!= null){
					listener.onError(1002);
					activity = null;
					shareListener = null;
				}				
				 ShareManager.getInstance().release();
				return ;
			}
			JSONObject jsonObj = (JSONObject) e;
			if(jsonObj!=null&&jsonObj.length()==0){
				ShareListener listener = shareListener;
				if(listener!= null){
					listener.onError(1002);
					activity = null;
					shareListener = null;
				}					
				ShareManager.getInstance().release();
				return;
			}
			ShareListener listener = shareListener;
			if(listener!= null){
				listener.onComplete(null);
				activity = null;
				shareListener = null;
			}				
			ShareManager.getInstance().release();
		}

		@Override
		public void onError(UiError e) {
			ShareListener listener = shareListener;
			if(listener!= null){
				listener.onError(e.errorCode);
				activity = null;
				shareListener = null;
			}			
			ShareManager.getInstance().release();
		}
   }
}
