/*
 * Routes debounced clicks on ResetPwdActivity's bound submit view to its resetPasswd method; the
 * debouncing base class suppresses rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ResetPwdSubmitClickListener extends DebouncingOnClickListener {
    final ResetPwdActivity activity;
    final ResetPwdActivity$$ViewBinder binder;

    ResetPwdSubmitClickListener(ResetPwdActivity$$ViewBinder binderRef, ResetPwdActivity activityRef) {
        this.binder = binderRef;
        this.activity = activityRef;
    }

    @Override
    public void doClick(View view) {
        this.activity.resetPasswd();
    }
}
