/*
 * Routes a click on the upload-result screen to CertifyUploadResultActivity.onBackClick(); the
 * debouncing base class ignores clicks that arrive too soon after one already handled.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertifyUploadResultClickListener extends DebouncingOnClickListener {
	final CertifyUploadResultActivity$$ViewBinder binder;
	final CertifyUploadResultActivity activity;
	
	CertifyUploadResultClickListener(CertifyUploadResultActivity$$ViewBinder binder, CertifyUploadResultActivity activity) {
		this.binder = binder;
		this.activity = activity;
	}

	@Override
	public void doClick(View view) {
		activity.onBackClick();
	}
}
