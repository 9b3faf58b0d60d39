/*
 * Debounced click handler that passes the clicked view to the main screen's onTrainClick. The base
 * class drops rapid repeat taps, so a burst runs it once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainTrainClickListener extends DebouncingOnClickListener {

    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainTrainClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onTrainClick(view);
    }
}
