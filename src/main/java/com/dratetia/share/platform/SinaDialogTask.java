package com.dratetia.share.platform;

import android.content.Intent;
import android.view.Display;
import android.view.WindowManager;

import com.dratetia.share.ResourceIds;

class SinaDialogTask implements Runnable {
	final SinaShare owner;
	final WeiboAuthDialog[] temp;
	final Intent shareIntent;
	
	  SinaDialogTask(SinaShare owner, WeiboAuthDialog[] temp, Intent shareIntent)
	  {
	    this.owner = owner;
	    this.temp = temp;
	    this.shareIntent = shareIntent;
	  }
	  public void run()
	  {
	    // The dialog is stored in temp[0] before it is shown, so SinaDialogListener can dismiss
	    // it. Its window is then stretched to the display's full width and height.
	    this.temp[0] = new WeiboAuthDialog(owner.activity, ResourceIds.StyleIds.clshare_mydialog, this.owner.callback.getConfig(), new SinaDialogListener(this));
	    this.temp[0].show();
	    Display display = this.owner.activity.getWindowManager().getDefaultDisplay();
	    WindowManager.LayoutParams layoutParams = this.temp[0].getWindow().getAttributes();
	    layoutParams.width = display.getWidth();
	    layoutParams.height = display.getHeight();
	    this.temp[0].getWindow().setAttributes(layoutParams);
	  }
}
