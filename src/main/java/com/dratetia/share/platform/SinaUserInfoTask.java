/*
 * Runs on the thread that SinaAuthListener starts. With a non-null authInfo and a non-empty
 * authInfo.c(), it calls getUserInfo with c() parsed as a long, and the reply goes to
 * owner.userInfoListener; a non-numeric c() throws NumberFormatException. Otherwise it posts
 * SinaUserInfoFailTask to the main thread.
 */
package com.dratetia.share.platform;

import android.text.TextUtils;

import com.tencent.open.utils.ThreadManager;

class SinaUserInfoTask implements Runnable {

    final SinaAuthListener listener;
    final com.sina.a.a_2 authInfo;

    SinaUserInfoTask(SinaAuthListener listener, com.sina.a.a_2 authInfo)
    {
        this.listener = listener;
        this.authInfo = authInfo;
    }
    
    public void run()
    {
      if ((this.authInfo != null) && (!TextUtils.isEmpty(this.authInfo.c())))
      {
        WeiboUsersApi weiboUsersApi = new WeiboUsersApi(this.listener.owner.context, 
          this.listener.owner.callback.getConfig().getAppKey(), this.authInfo);
          weiboUsersApi.getUserInfo(Long.parseLong(this.authInfo.c()), this.listener.owner.userInfoListener);
      }
      else {
        ThreadManager.getMainHandler().post(new SinaUserInfoFailTask(this));
      }
    }
}
