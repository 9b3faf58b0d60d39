/*
 * Sends a click from the WeChat certify screen to CertifyWechatActivity.onBindClicked(), letting
 * the ButterKnife base class filter out rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertifyWechatClickListener extends DebouncingOnClickListener {
	final CertifyWechatActivity$$ViewBinder binder;
	final CertifyWechatActivity activity;
	
	CertifyWechatClickListener(CertifyWechatActivity$$ViewBinder binder, CertifyWechatActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onBindClicked();
	}
}
