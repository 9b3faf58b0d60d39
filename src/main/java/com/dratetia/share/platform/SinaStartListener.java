/*
 * On any authorization result, even a null one, starts the stored share Intent from the owner's
 * activity.
 */
package com.dratetia.share.platform;

class SinaStartListener extends SinaShare.SinaListener {
	private final SinaShareTask owner;
	
	  SinaStartListener(SinaShareTask owner)
	  {
	    owner.owner.super();
	    this.owner = owner;
	  }
	  @Override
	  public void onAuthResult(com.sina.a.a_2 weibo)
	  {
	    this.owner.owner.activity.startActivity(this.owner.shareIntent);
	  }
}
