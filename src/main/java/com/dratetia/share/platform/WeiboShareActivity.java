/*
 * Lets the user edit and post a Weibo status with an optional picture and location. onCreate reads
 * the extras that SinaShare.setShareParams puts in the Intent, loads the stored token with
 * ShareLogger and builds the WeiboStatusesApi. bindViews must run before initShareContent, which
 * uses the views it finds. The listener classes created in bindViews get this activity and share
 * its package-private fields such as statusText, sendEnabled and overWordLimit. sendShare posts
 * through shareSender, with results going to WeiboShareListener.
 */
package com.dratetia.share.platform;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetia.share.ResourceIds;
import com.dratetia.share.core.ShareManager;
import com.dratetia.share.util.BitmapUtil;
import com.dratetia.share.util.FileUtil;
import com.dratetia.share.util.ShareLogger;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class WeiboShareActivity extends Activity{
	
	private EditText contentEdit;
	private TextView cancelButton;
	TextView sendButton;
	private RelativeLayout editLayout;
	TextView lastNumText;
	private ImageView locationButton;
	private ImageView atFriendButton;
	private LinearLayout optionLayout;
	ProgressDialog loadingDialog;
	ImageView sharePicView;
	
	
	private String shareTitle = "";
	private String shareSummary ="";
	private int shareImageResId = 0;
	String shareImageUrl = "";
	private String shareImagePath = "";
	private int shareImageType = 0;
	private String shareLinkUrl = "";
	
	/**
	 * sendShare posts this file for image type 1. It lies in the wechat folder, not in the weibo
	 * folder that saveSharePic uses.
	 */
	private final String sharePicPath = Environment.getExternalStorageDirectory() + "/sharekit/share/wechat/sharepic.jpg";
	/**
	 * Posted in place of statusText when statusText is empty.
	 */
	private final String defaultUrl = "www.share.example";
	
	/**
	 * Held weakly, so the bitmap can be collected; sendShare then finds get() null and posts text
	 * only.
	 */
	WeakReference<Bitmap> shareBitmap = null;
	private com.sina.a.a_2 accessToken;
	private WeiboStatusesApi shareSender;
	String statusText;
	/**
	 * Sent as strings; "0.0" is used whenever no location is held.
	 */
	private String latitude = "0.0";
	private String longitude = "0.0";
	private boolean hasLocation = false;
	boolean overWordLimit = false;
	boolean noText = false;
	boolean sendEnabled = true;
	Handler handler;
	LocationListener locationListener = null; 
    LocationManager locationManager = null;  
    
    Context appContext;
    
    private com.sina.a.b_2 shareCallback = new WeiboShareListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		 handler = new Handler();
		setContentView(ResourceIds.LayoutIds.clshare_weibo_share_activity_sharesilent);
		shareTitle = super.getIntent().getStringExtra("shareTITLE");
		shareSummary = super.getIntent().getStringExtra("shareSUMMARY");
		// Missing int extras default to 0, which selects the resource image type with no resource
		// id, so no picture is loaded.
		shareImageResId = super.getIntent().getIntExtra("shareIMGID", 0);
		shareImageUrl = super.getIntent().getStringExtra("shareIMGURL");
		shareImagePath = super.getIntent().getStringExtra("shareIMGPATH");
		shareImageType = super.getIntent().getIntExtra("shareImageType", 0);
		shareLinkUrl = super.getIntent().getStringExtra("shareURL");
		accessToken = ShareLogger.getSsoInfo(appContext);
		shareSender = new WeiboStatusesApi(appContext, ShareManager.getInstance().getCallback().getConfig().getAppKey(),accessToken);
		bindViews();
		initShareContent();
	}
	
	/**
	 * 给各个按钮添加点击事件处理逻辑
	 */
	private void bindViews(){
		cancelButton = (TextView)findViewById(ResourceIds.WidgetIds.btn_shareWB_cancel);
		cancelButton.setOnClickListener(new ShareCancelClickListener(this));
		sendButton = (TextView)findViewById(ResourceIds.WidgetIds.btn_shareWB_send);
		sendButton.setOnClickListener(new WordLimitClickListener(this));
		contentEdit = (EditText)findViewById(ResourceIds.WidgetIds.text_shareWB_edit);
		contentEdit.addTextChangedListener(new WeiboTextWatcher(this));
		editLayout = (RelativeLayout)findViewById(ResourceIds.WidgetIds.layout_shareWB_edit);
		editLayout.setOnClickListener(new ToggleKeyboardClickListener(this));
		lastNumText = (TextView)findViewById(ResourceIds.WidgetIds.text_shareWB_lastnum);
		locationButton = (ImageView)findViewById(ResourceIds.WidgetIds.btn_shareWB_getlocal);
		locationButton.setOnClickListener(new LocationClickListener(this));
		atFriendButton = (ImageView)findViewById(ResourceIds.WidgetIds.btn_shareWB_atfri);
		atFriendButton.setOnClickListener(new NoopClickListener(this));
		sharePicView = (ImageView)findViewById(ResourceIds.WidgetIds.img_shareWB_sharepic);
		optionLayout = (LinearLayout)findViewById(ResourceIds.WidgetIds.layout_shareWB_option);
		optionLayout.setOnClickListener(new IdleClickListener(this));
	}
	
	private void initShareContent(){
		// hasLocation starts false, so when a location permission is granted this first call
		// already asks for a location.
		toggleLocation();
		if(shareImageType == 0){
			if(shareImageResId!=0){
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),shareImageResId);
				 shareBitmap = new WeakReference<Bitmap>(bitmap);
			}
		}else if(shareImageType == 1){
			// For a URL image, sending is disabled and the button is greyed while
			// LoadImageRunnable runs on a new thread.
			sendEnabled = false;
			sendButton.setBackgroundResource(ResourceIds.DrawableIds.clshare_weibo_share_btn_grap_rounded_rectangle);
			sendButton.setTextColor(getResources().getColor(ResourceIds.ColorIds.clshare_weibo_share_lightgrap));
			new Thread(new LoadImageRunnable(this)).start();
		}else if(shareImageType == 2){
			// A missing file leaves shareBitmap null, so the status is posted without a picture.
			if(FileUtil.exists(shareImagePath)){
				byte[] bytes = BitmapUtil.loadBytesFromFile(this.getApplicationContext(),shareImagePath);
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				 shareBitmap = new WeakReference<Bitmap>(bitmap);
			}
		}
		if(shareBitmap!=null)
		sharePicView.setImageBitmap(shareBitmap.get());
		// An empty summary falls back to the title. The editor gets the summary and URL with no
		// separator, with the cursor at the end. Example: summary null, title "A", URL "B" gives
		// "AB" with the cursor at 2.
		if(shareSummary==null||shareSummary.equals("")){
			if(shareTitle!=null&&(!shareTitle.equals(""))){
				shareSummary = shareTitle;
			}
		}
		if(shareSummary==null) shareSummary = "";
		if(shareLinkUrl==null) shareLinkUrl = "";
		contentEdit.setText(shareSummary+shareLinkUrl);
		contentEdit.setSelection((shareSummary+shareLinkUrl).toString().length());
	}
	
	/**
	 * statusText must be non-null. The request is sent first, then a non-cancelable progress dialog
	 * is shown. DismissDialogRunnable runs after 1000*30 = 30000 ms unless finish removes it.
	 */
	final  void sendShare(){
		if(statusText.equals(""))
			statusText = defaultUrl;
		    // A picture is sent only while the bitmap is still in memory. Type 0 first writes the
		    // resource to a file with saveSharePic; types 1 and 2 post an existing path.
		    if(shareBitmap!=null&&shareBitmap.get()!=null){
				if(shareImageType == 0){
				   shareSender.postStatusWithImage(statusText, saveSharePic(shareImageResId), latitude, longitude, shareCallback);
				}else if(shareImageType == 1){
					shareSender.postStatusWithImage(statusText, sharePicPath, latitude, longitude, shareCallback);
				}else if(shareImageType == 2){
					shareSender.postStatusWithImage(statusText, shareImagePath, latitude, longitude, shareCallback);
				}
			}else{
				shareSender.postStatus(statusText, latitude, longitude, shareCallback);
			}
 		    	loadingDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
 	 			loadingDialog.setTitle("");
 	 			loadingDialog.setMessage("正在加载");
 	 			loadingDialog.setIndeterminate(true);
 	 			loadingDialog.setCancelable(false);
 	 			loadingDialog.setOnCancelListener(null);
 	 			loadingDialog.show();
				handler.postDelayed(new DismissDialogRunnable(this), 1000*30);			
	}
	
	
	
	/**
	 * 获取位置
	 */
	final void toggleLocation(){
		// Does nothing without a location permission. Turning off only resets the icon and sets
		// both coordinates to "0.0". Turning on asks for network updates every 1000 ms with no
		// minimum distance and takes the last known network location; when there is none,
		// hasLocation stays false. Any exception, such as a missing provider, is printed and
		// ignored.
		if(hasLocationPermission()){
			if(hasLocation){
				locationButton.setImageResource(ResourceIds.DrawableIds.clshare_weibo_share_location_no);
				latitude = "0.0";
				longitude = "0.0";
				hasLocation = false;
			}else{
				locationManager= (LocationManager) getSystemService(Context.LOCATION_SERVICE);  
		         // Kept in a field so finish can remove the updates. One listener serves every toggle, so a
		         // new request replaces the earlier one.
		         if(locationListener==null)
		         locationListener = new LocationUpdateListener(this);  
		         try {
		        	 locationManager.requestLocationUpdates(  
		        			 LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);  
				     Location location = locationManager  
				                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);  
		        	 if(location!=null){
		        		 latitude = ""+location.getLatitude();
		        		 longitude = ""+location.getLongitude();
		        		 locationButton.setImageResource((ResourceIds.DrawableIds.clshare_weibo_share_location_yes));
		        		 hasLocation = true;
		        	 }
		        } catch (Throwable e) {
					e.printStackTrace();
				}  
			}
		}
	}
	
	private boolean hasLocationPermission(){
		   PackageManager pm = this.getPackageManager();  
           // Location counts as allowed when either coarse or fine location is granted to this
           // app's package.
           boolean coarse = (pm.checkPermission("android.permission.ACCESS_COARSE_LOCATION",appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED);  
           boolean fine = (pm.checkPermission("android.permission.ACCESS_FINE_LOCATION",appContext.getPackageName()) == PackageManager.PERMISSION_GRANTED);  
		if(coarse||fine){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 保存图片
	 */
	private String saveSharePic(int rid){
		// Copies the resource to sharepic.jpg under the weibo folder and returns that path even
		// when the copy threw, since the IOException is only printed.
		String sdPath = Environment.getExternalStorageDirectory() + "/sharekit/share/weibo/";
		try {
            InputStream is = appContext.getResources().openRawResource(rid);
            FileUtil.saveStream(sdPath,"sharepic.jpg",is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
		return sdPath+"sharepic.jpg";
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	@Override
	public void finish() {
		// Clears every pending task on handler, not only the dismiss runnable.
		handler.removeCallbacksAndMessages(null);
		// locationManager is set only after a turn-on attempt, which also creates
		// locationListener.
		if(locationManager!=null)
		locationManager.removeUpdates(locationListener);
		super.finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Only the first back press acts, not repeats: it calls onResume on the current
		// ShareManager handler, releases ShareManager, dismisses any loading dialog and finishes.
		// The key is still passed to super.onKeyDown.
		if(keyCode==KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0 ){
			if(ShareManager.getInstance().getHandler() !=null){
				ShareManager.getInstance().getHandler().onResume();
			}
			ShareManager.getInstance().release();
			if(loadingDialog!=null)
			loadingDialog.dismiss();
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
}
