/*
 * Debounced click listener that the code screen's binder sets on the voice link; it holds the
 * activity and calls onCodeClick on each accepted click.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes the clicked view, so onCodeClick can tell this button from the resend button.
 */
class ResetPwdCodeVoiceClickListener extends DebouncingOnClickListener {
    final ResetPwdCodeActivity activity;
    final ResetPwdCodeActivity$$ViewBinder binder;

    /**
     * The binder comes first and the activity second, the order the binder passes them in.
     */
    ResetPwdCodeVoiceClickListener(ResetPwdCodeActivity$$ViewBinder binderRef, ResetPwdCodeActivity activityRef) {
        this.binder = binderRef;
        this.activity = activityRef;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCodeClick(view);
    }
}
