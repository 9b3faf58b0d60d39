package com.dratetia.share.platform;

class SinaDialogListener extends SinaShare.SinaListener {
	 SinaDialogTask owner;
	
	  SinaDialogListener(SinaDialogTask owner)
	  {
	    owner.owner.super();
	    this.owner = owner;
	  }

	  @Override
	  public void onAuthResult(com.sina.a.a_2 weibo)
	  {
	    // Closes the authorization dialog before opening the share screen. dialogHolder[0] was set in
	    // SinaDialogTask.run.
	    this.owner.dialogHolder[0].dismiss();
	    this.owner.owner.activity.startActivity(this.owner.shareIntent);
	  }
}
