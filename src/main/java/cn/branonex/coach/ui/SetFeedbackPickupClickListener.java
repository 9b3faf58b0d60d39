/*
 * Forwards debounced clicks on SetAutoFeedbackActivity's pickup control to onPickupClick; unlike
 * the other two feedback listeners, it passes no view.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SetFeedbackPickupClickListener extends DebouncingOnClickListener {
    final SetAutoFeedbackActivity activity;
    final SetAutoFeedbackActivity$$ViewBinder binder;

    SetFeedbackPickupClickListener(SetAutoFeedbackActivity$$ViewBinder binderRef, SetAutoFeedbackActivity activityRef) {
        this.binder = binderRef;
        this.activity = activityRef;
    }

    @Override
    public void doClick(View view) {
        this.activity.onPickupClick();
    }
}
