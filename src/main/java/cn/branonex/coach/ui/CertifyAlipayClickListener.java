/*
 * Forwards a click on the Alipay certify screen to CertifyAlipayActivity.certify(); the
 * ButterKnife debouncing base class drops clicks that follow too closely.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertifyAlipayClickListener extends DebouncingOnClickListener {
	final CertifyAlipayActivity$$ViewBinder binder;
	final CertifyAlipayActivity activity;
	
	CertifyAlipayClickListener(CertifyAlipayActivity$$ViewBinder binder, CertifyAlipayActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.certify();
	}
}
