package com.dratetia.share.platform;

import com.dratetia.share.core.ShareCallback2;
import com.dratetia.share.core.ShareManager;

class SinaUserInfoFailTask implements Runnable {

	  SinaUserInfoTask owner;
	  
	  SinaUserInfoFailTask(SinaUserInfoTask owner)
	  {
	    this.owner = owner;
	  }
	  
	  /**
	   * Reports 1015, clears activity and content, so no later result reaches the callback, and
	   * resets the share manager.
	   */
	  public void run()
	  {
	    ShareCallback2 shareCallback2 = this.owner.listener.owner.content;
	    if (shareCallback2 != null) {
	      shareCallback2.onError(1015);
	      this.owner.listener.owner.activity = null;
	      this.owner.listener.owner.content = null;
	    }
	    ShareManager.getInstance().reset();
	  }
}
