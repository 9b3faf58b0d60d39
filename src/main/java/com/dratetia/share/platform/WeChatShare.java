/*
 * Builds WeChat SDK requests for login and sharing from a ShareContent and the callback's config.
 * Each entry point first calls onResume to rebuild the API, then checks that WeChat is installed.
 * setShareParams picks a text, image or webpage share from the content's flags and loads image
 * bytes by image type; shareText, shareImage and shareWebpage fill the request and map shareType
 * 4, 8 and 16 to chat, timeline and favorites. Failures in setShareParams are reported through
 * Runnables posted to the main handler, which read and clear this object's shareListener and
 * activity, so those fields are shared with them.
 */
package com.dratetia.share.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.dratetia.share.ResourceIds;
import com.dratetia.share.core.ShareCallback;
import com.dratetia.share.core.ShareListener;
import com.dratetia.share.core.ShareManager;
import com.dratetia.share.model.ShareContent;
import com.dratetia.share.util.BitmapUtil;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;

import java.io.ByteArrayOutputStream;

/**
 * Shares text, images and webpages to WeChat through the SDK. Each failure path reports a code to
 * shareListener once, then drops shareListener and activity and clears ShareManager.
 */
public class WeChatShare extends DefaultShareHandler {
	/**
	 * Application context taken in the constructor; every resource, toast and bitmap load below
	 * goes through it.
	 */
	private Context appContext;
	/**
	 * Null until onResume runs; login and setShareParams test it after calling onResume, while the
	 * share helpers call it without a check.
	 */
	private IWXAPI wxApi = null;
	
    /**
     * Keeps only the application context, so this handler does not hold the activity. With a null
     * activity, appContext stays null.
     */
    public WeChatShare(Activity activity, ShareListener shareListener, ShareCallback callback, int shareType) {
    	if (activity != null) {
    		appContext = activity.getApplicationContext();
    	}
        this.shareListener = shareListener;
        this.callback = callback;
        this.shareType = shareType;
    }
    
	@Override
	public void onResume() {
        // Rebuilt on every call. setShareParams and login call this first, so the API always
        // uses the app id from the current callback config.
        wxApi = WXAPIFactory.createWXAPI(this.appContext, callback.getConfig().getAppId(), true);
        wxApi.registerApp(callback.getConfig().getAppId());
	}
	
	@Override
	public void login() {
        onResume();
        if (wxApi != null) {
            if (wxApi.isWXAppInstalled()) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "liteshare";
                // sendReq only hands the auth request to WeChat; on this path nothing is reported
                // to shareListener here.
                wxApi.sendReq(req);
            } else {
                Toast.makeText(this.appContext, appContext.getResources().getString(ResourceIds.StringIds.clshare_wechat_noinstall_tips), Toast.LENGTH_SHORT).show();
                // Codes here are 1005 when WeChat is missing and 1012 when no API exists. Nulling
                // shareListener means a later failure reports nothing.
                if (shareListener != null) {
                    shareListener.onFailed(1005);
                    shareListener = null;
                    activity = null;
                }
                // Released on both failure paths, even when no listener was left to notify.
                ShareManager.getInstance().release();
            }
        } else {
            if (shareListener != null) {
                shareListener.onFailed(1012);
                shareListener = null;
                activity = null;
            }
            ShareManager.getInstance().release();
        }
	}
	
	@Override
	public void setShareParams(final ShareContent shareContent) {
        onResume();
        if (wxApi != null) {
            if (wxApi.isWXAppInstalled()) {
                // Branches on three things: isWebpage, hasImage, and whether a thumbnail URL or
                // file is set. Worked case: not a webpage, no image, a thumbnail file set gives a
                // text share of the description.
                if (!shareContent.isWebpage()) {
                    if (!shareContent.hasImage()) {
                        // Without an image, the shared text is the title, or the description when
                        // a thumbnail file is set; a thumbnail URL alone still shares the title.
                        if (!shareContent.hasThumbnailFile()) {
                            shareText(shareContent.getTitle());
                        } else {
                            shareText(shareContent.getDescription());
                        }
                    } else {
                        /* share the image itself */
                        if (!shareContent.hasThumbnailUrl() && !shareContent.hasThumbnailFile()) {
                            byte[] bitmap = null;
                            String urlOrPath = "";
                            // getImageType picks the source: 0 a resource id, 1 a file path, 2 a
                            // URL; any other value leaves bitmap null and ends in the failure
                            // path.
                            switch(shareContent.getImageType()) {
                                case 0:
                                    bitmap = BitmapUtil.loadBytes(appContext, shareContent.getImageResId());
                                    break;
                                case 1:
                                    bitmap = BitmapUtil.loadBytesFromFile(appContext, shareContent.getImageFilePath());
                                    // Only file images set a path, so shareImage points the image
                                    // object at the path; for types 0 and 2 the path stays empty
                                    // and the bytes are embedded.
                                    urlOrPath = BitmapUtil.LOCAL_PATH;
                                    break;
                                case 2:
                                    bitmap = BitmapUtil.loadBytes(appContext, shareContent.getImageUrl());
                                    break;
                                default:
                                    bitmap = null;
                                    break;
                            }
                            if (bitmap == null) {
                                if (shareListener != null) {
                                    // Posted only while a listener exists, since ImageFailCallback
                                    // calls it without a check; ShareManager is released at once
                                    // either way, before the callback runs.
                                    ThreadManager.getMainHandler().post(new ImageFailCallback(this));                        
                                }
                                ShareManager.getInstance().release();
                            } else {
                                shareImage(bitmap, urlOrPath);
                            }
                        }
                        /* share a webpage with the image as thumbnail */
                        else {
                            byte[] imageData = null;
                            // No default case here, so an unknown image type keeps imageData null
                            // and reaches the 1004 failure below.
                            switch(shareContent.getImageType()) {
                                case 0:
                                    imageData = BitmapUtil.loadBytes(appContext, shareContent.getImageResId());
                                    break;
                                case 1:
                                    imageData = BitmapUtil.loadBytesFromFile(appContext, shareContent.getImageFilePath());
                                    break;
                                case 2:
                                    imageData = BitmapUtil.loadBytes(appContext, shareContent.getImageUrl());
                                    break;
                            }
                            if (imageData == null) {
                                if (shareListener != null) {
                                    ThreadManager.getMainHandler().post(new ImageDataFailCallback(this));
                                }
                                ShareManager.getInstance().release();
                            } else {
                                // Shares a webpage with a fixed page URL and the content's title
                                // and description; the loaded image bytes become its thumbnail.
                                shareWebpage(shareContent.getTitle(), shareContent.getDescription(), imageData, "www.sharedemo.example");
                            }
                        }
                    }
                } else {
                    // The thumbnail and description come from one of four cases of hasImage
                    // against a thumbnail URL or file: the logo, the image, the logo with a
                    // default description, or the image with the content's description.
                    String title = shareContent.getTitle();
                    String desc = shareContent.getDescription();
                    byte[] thumb = null;
                    /* no image: logo as thumbnail */
                    if (!shareContent.hasImage() && (shareContent.hasThumbnailUrl() || shareContent.hasThumbnailFile())) {
                        // A logo path from the callback wins over the bundled drawable, which
                        // loadThumb decodes and compresses.
                        if (TextUtils.isEmpty(callback.getLogoPath())) {
                            thumb = loadThumb(ResourceIds.DrawableIds.clshare_logo);
                        } else {
                            thumb = BitmapUtil.loadBytesFromFile(appContext, callback.getLogoPath());
                        }
                    }
                    /* image only: image as thumbnail, default description */
                    else if (shareContent.hasImage() && !shareContent.hasThumbnailUrl() && !shareContent.hasThumbnailFile()){
                        switch(shareContent.getImageType()) {
                            case 0:
                                thumb = BitmapUtil.loadBytes(appContext, shareContent.getImageResId());
                                break;
                            case 1:
                                thumb = BitmapUtil.loadBytesFromFile(appContext, shareContent.getImageFilePath());
                                break;
                            case 2:
                                thumb = BitmapUtil.loadBytes(appContext, shareContent.getImageUrl());
                                break;
                        }
                        // The content's description is replaced by a fixed default text when only
                        // an image is given.
                        desc = "示例分享"; 
                    }
                    /* nothing given: logo as thumbnail, default description */
                    else if (!shareContent.hasImage() && !shareContent.hasThumbnailUrl() && !shareContent.hasThumbnailFile()) {
                        desc = "示例分享"; 
                        if (TextUtils.isEmpty(callback.getLogoPath())) {
                            thumb = loadThumb(ResourceIds.DrawableIds.clshare_logo);
                        } else {
                            thumb = BitmapUtil.loadBytesFromFile(appContext, callback.getLogoPath());
                        }
                    } 
                    /* image and thumbnail: image as thumbnail */
                    else {
                        // Reached with both an image and a thumbnail URL or file; the description
                        // is kept and the image is the thumbnail.
                        switch(shareContent.getImageType()) {
                            case 0:
                                thumb = BitmapUtil.loadBytes(appContext, shareContent.getImageResId());
                                break;
                            case 1:
                                thumb = BitmapUtil.loadBytesFromFile(appContext, shareContent.getImageFilePath());
                                break;
                            case 2:
                                thumb = BitmapUtil.loadBytes(appContext, shareContent.getImageUrl());
                                break;
                            default:
                                thumb = null;
                                break;
                        }
                    }
                    // Any source that yields no bytes, including an unreadable logo file, ends
                    // here and reports 1004.
                    if (thumb == null) {
                        if (shareListener != null) {
                            ThreadManager.getMainHandler().post(new WebpageFailCallback(this));
                        }
                        ShareManager.getInstance().release();
                    } else {
                        shareWebpage(title, desc, thumb, shareContent.getWebpageUrl());
                    }
                }
            } else {
                // Unlike the other branches, both the listener check and the ShareManager release
                // happen inside NotInstalledCallback, on the main thread.
                ThreadManager.getMainHandler().post(new NotInstalledCallback(this));
            }
        } else {
            if (shareListener != null) {
                // Reports 1001 for a missing API, while login reports 1012 for the same case.
                ThreadManager.getMainHandler().post(new NoWeChatCallback(this));
            }
            ShareManager.getInstance().release();
        }
    }
	
	/**
	 * 分享文本内容
	 */
	private void shareText(String text) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXTextObject textObj = new WXTextObject();
        WXMediaMessage msg = new WXMediaMessage();  
        textObj.text = text;  
        msg.description = text;
        msg.mediaObject = textObj;
        req.transaction = buildTransaction("text");
        req.message = msg;
        // shareType picks the scene: 4 chat, 8 timeline, 16 favorites; any other value leaves
        // req.scene unset.
        if (shareType == 4) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 8) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (shareType == 16) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        wxApi.sendReq(req);
    }
	
	/**
	 * 分享图片
	 */
	private void shareImage(byte[] thumbData, String path) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();

        // 初始化一个WXImageObject对象
        WXMediaMessage msg = new WXMediaMessage();
        WXImageObject imgObj = new WXImageObject();
        // An empty path embeds the bytes in the image object; otherwise the image object refers to
        // the file at that path.
        if (path.equals("")) {
            imgObj = new WXImageObject(thumbData);
        } else {
            imgObj.setImagePath(path);
        }

        // 设置缩略图
        msg.mediaObject = imgObj;
        // The same bytes also serve as the thumbnail, in both the embedded and the path case.
        msg.thumbData = thumbData;
        
        // 构造一个Req
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (shareType == 4) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 8) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (shareType == 16) {
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

	/**
	 * 分享网页
	 */
	private void shareWebpage(String title, String content, byte[] thumb, String webpage) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 初始化一个WXWebpageObject，填写url  
        WXWebpageObject webpageObject = new WXWebpageObject();  
        webpageObject.webpageUrl = webpage;  
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象 
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        
        // For chat, title and description are set apart; for timeline and favorites only a title
        // is set, falling back to the content when the title is empty, e.g. title "" and content
        // "Hi" gives title "Hi".
        if (shareType == 4) {  
            msg.title = title;
            msg.description = content;
        } else if (shareType == 8 || shareType == 16) {
            if (TextUtils.isEmpty(title))
                msg.title = content;
            else
                msg.title = title;            
        }
        
        // 设置缩略图
        msg.thumbData = thumb;
        // 构造一个Req  
        req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if (shareType == 4) {
            // 好友
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 8) {
            // 朋友圈
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else if (shareType == 16) {
            // 放入微信收藏
            req.scene = SendMessageToWX.Req.WXSceneFavorite;
        }
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }
    
    /**
     * Decodes a drawable and re-encodes it as JPEG at quality 95; the bitmap is recycled once
     * compressed, since only the bytes are kept.
     */
    private byte[] loadThumb(int drawableId) {
        ByteArrayOutputStream outputs = new ByteArrayOutputStream();
        Bitmap bmp = BitmapFactory.decodeResource(appContext.getResources(), drawableId);
        bmp.compress(Bitmap.CompressFormat.JPEG, 95, outputs);
        bmp.recycle();
        byte[] thumb = outputs.toByteArray();
        try {
            outputs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return thumb;
    }
    
    /**
     * Appends the current time in milliseconds to the type, e.g. "img" at time 123 gives "img123";
     * a null type gives the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : (type + System.currentTimeMillis());
    }
}
