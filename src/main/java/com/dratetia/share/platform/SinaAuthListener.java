/*
 * After authorization, fetches user info on a new thread through SinaUserInfoTask, even when the
 * result is null.
 */
package com.dratetia.share.platform;

/**
 * sina认证
 * 
 */
class SinaAuthListener extends SinaShare.SinaListener {
	final SinaShare owner;

	SinaAuthListener(SinaShare owner) {
		owner.super();
		this.owner = owner;
	}

	@Override
	public void onAuthResult(com.sina.a.a_2 weibo) {
		new Thread(new SinaUserInfoTask(this, weibo)).start();
	}
}
