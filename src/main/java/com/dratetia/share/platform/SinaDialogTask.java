package com.dratetia.share.platform;

import android.content.Intent;
import android.view.Display;
import android.view.WindowManager;

import com.dratetia.share.ResourceIds;

class SinaDialogTask implements Runnable {
	final SinaShare owner;
	final WeiboAuthDialog[] dialogHolder;
	final Intent shareIntent;
	
	  SinaDialogTask(SinaShare owner, WeiboAuthDialog[] dialogHolder, Intent shareIntent)
	  {
	    this.owner = owner;
	    this.dialogHolder = dialogHolder;
	    this.shareIntent = shareIntent;
	  }
	  public void run()
	  {
	    // The dialog is stored in dialogHolder[0] before it is shown, so SinaDialogListener can dismiss
	    // it. Its window is then stretched to the display's full width and height.
	    this.dialogHolder[0] = new WeiboAuthDialog(owner.activity, ResourceIds.StyleIds.clshare_mydialog, this.owner.callback.getConfig(), new SinaDialogListener(this));
	    this.dialogHolder[0].show();
	    Display display = this.owner.activity.getWindowManager().getDefaultDisplay();
	    WindowManager.LayoutParams layoutParams = this.dialogHolder[0].getWindow().getAttributes();
	    layoutParams.width = display.getWidth();
	    layoutParams.height = display.getHeight();
	    this.dialogHolder[0].getWindow().setAttributes(layoutParams);
	  }
}
