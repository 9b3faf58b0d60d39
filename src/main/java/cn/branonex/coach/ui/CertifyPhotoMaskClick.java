/*
 * Debounced click handler for the mask over CertifyActivity's photo. Tapping the mask calls
 * onPhotoClicked, the same as the button and image, and is ignored during ButterKnife's debounce.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertifyPhotoMaskClick extends DebouncingOnClickListener {
    final CertifyActivity$$ViewBinder binder;
    final CertifyActivity activity;

    CertifyPhotoMaskClick(CertifyActivity$$ViewBinder certifyActivity$$ViewBinder, CertifyActivity certifyActivity) {
        super();
        this.binder = certifyActivity$$ViewBinder;
        this.activity = certifyActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onPhotoClicked();
    }
}
