/*
 * Debounced click handler that forwards taps on the certify screen's submit control to
 * CertifyActivity.onSubmitClicked. A fast double tap within the debounce window submits only once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CertifySubmitClick extends DebouncingOnClickListener {
    final CertifyActivity$$ViewBinder binder;
    final CertifyActivity activity;

    CertifySubmitClick(CertifyActivity$$ViewBinder certifyActivity$$ViewBinder, CertifyActivity certifyActivity) {
        super();
        this.binder = certifyActivity$$ViewBinder;
        this.activity = certifyActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onSubmitClicked();
    }
}
