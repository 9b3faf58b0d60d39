package com.dratetia.share.platform;

import com.dratetia.share.core.ShareListener;
import com.dratetia.share.core.ShareManager;

class SinaUserInfoFailTask implements Runnable {

	  SinaUserInfoTask owner;
	  
	  SinaUserInfoFailTask(SinaUserInfoTask owner)
	  {
	    this.owner = owner;
	  }
	  
	  /**
	   * Reports 1015, clears activity and shareListener, so no later result reaches the callback, and
	   * resets the share manager.
	   */
	  public void run()
	  {
	    ShareListener listener = this.owner.listener.owner.shareListener;
	    if (listener != null) {
	      listener.onError(1015);
	      this.owner.listener.owner.activity = null;
	      this.owner.listener.owner.shareListener = null;
	    }
	    ShareManager.getInstance().release();
	  }
}
