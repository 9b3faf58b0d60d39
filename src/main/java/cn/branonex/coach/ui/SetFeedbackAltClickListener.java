/*
 * Forwards debounced clicks on one of SetAutoFeedbackActivity's bound views to setAutoFeedback,
 * passing the clicked view; it shares that target with SetFeedbackClickListener.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetFeedbackAltClickListener extends DebouncingOnClickListener {
    final SetAutoFeedbackActivity activity;
    final SetAutoFeedbackActivity$$ViewBinder binder;

    SetFeedbackAltClickListener(SetAutoFeedbackActivity$$ViewBinder binderRef, SetAutoFeedbackActivity activityRef) {
        this.binder = binderRef;
        this.activity = activityRef;
    }

    @Override
    public void doClick(View view) {
        this.activity.setAutoFeedback(view);
    }
}
