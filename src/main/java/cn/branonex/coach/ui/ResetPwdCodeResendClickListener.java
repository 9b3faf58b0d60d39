/*
 * Forwards debounced clicks on ResetPwdCodeActivity's resend control to onCodeClick, passing the
 * clicked view; the debouncing base class suppresses rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdCodeResendClickListener extends DebouncingOnClickListener {
    final ResetPwdCodeActivity activity;
    final ResetPwdCodeActivity$$ViewBinder binder;

    ResetPwdCodeResendClickListener(ResetPwdCodeActivity$$ViewBinder binderRef, ResetPwdCodeActivity activityRef) {
        this.binder = binderRef;
        this.activity = activityRef;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCodeClick(view);
    }
}
