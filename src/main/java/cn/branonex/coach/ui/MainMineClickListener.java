/*
 * Debounced click handler that passes the clicked view to the main screen's onMineClick. The base
 * class drops rapid repeat taps, so a burst runs it once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MainMineClickListener extends DebouncingOnClickListener {

    final MainActivity$$ViewBinder binder;
    final MainActivity activity;

    MainMineClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onMineClick(view);
    }
}
