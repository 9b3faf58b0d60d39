/*
 * Debounced click handler on the order screen that calls onPhoneClick. The base class drops rapid
 * repeat taps, so a burst runs it once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderPhoneClickListener extends DebouncingOnClickListener {

    final OrderActivity$$ViewBinder binder;
    final OrderActivity activity;

    OrderPhoneClickListener(OrderActivity$$ViewBinder binder, OrderActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onPhoneClick();
    }
}
