/*
 * Runs on the main thread and starts authorization through the owner's ssoHandler;
 * SinaStartListener starts the share Intent once a result arrives.
 */
package com.dratetia.share.platform;

import android.content.Intent;

class SinaShareTask implements Runnable {
   final SinaShare owner;
   final  Intent shareIntent;
   
   SinaShareTask(SinaShare owner, Intent shareIntent)
   {
      this.owner = owner;
      this.shareIntent = shareIntent;
   }

   public void run()
   {
      this.owner.ssoHandler.a(this.owner.activity, new com.dratetia.share.platform.SinaStartListener(this));
   }
}
