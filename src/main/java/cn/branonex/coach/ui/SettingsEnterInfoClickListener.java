/*
 * Sends debounced clicks from SettingsActivity's bound enter-info view to enterInfo; the
 * debouncing base class suppresses rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingsEnterInfoClickListener extends DebouncingOnClickListener {
    final SettingsActivity activity;
    final SettingsActivity$$ViewBinder binder;

    SettingsEnterInfoClickListener(SettingsActivity$$ViewBinder binderRef, SettingsActivity activityRef) {
        this.binder = binderRef;
        this.activity = activityRef;
    }

    @Override
    public void doClick(View view) {
        this.activity.enterInfo();
    }
}
