/*
 * Debounced click handler that forwards taps to CashoutResultActivity.onBackClick. ButterKnife's
 * base class ignores further taps until it re-enables clicks, so a fast double tap triggers one
 * back action.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashoutResultBackClick extends DebouncingOnClickListener {
    final CashoutResultActivity$$ViewBinder binder;
    final CashoutResultActivity activity;

    CashoutResultBackClick(CashoutResultActivity$$ViewBinder cashoutResultActivity$$ViewBinder, CashoutResultActivity cashoutResultActivity) {
        super();
        this.binder = cashoutResultActivity$$ViewBinder;
        this.activity = cashoutResultActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onBackClick();
    }
}
