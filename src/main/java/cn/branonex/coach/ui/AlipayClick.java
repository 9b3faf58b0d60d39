/*
 * Debounced click handler that calls the cashout type screen's onAlipayClick. The ButterKnife base
 * class ignores further taps until it re-enables clicks, so a fast double tap acts once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AlipayClick extends DebouncingOnClickListener {
    final CashoutTypeActivity$$ViewBinder binder;
    final CashoutTypeActivity activity;

    AlipayClick(CashoutTypeActivity$$ViewBinder cashoutTypeActivity$$ViewBinder, CashoutTypeActivity cashoutTypeActivity) {
        super();
        this.binder = cashoutTypeActivity$$ViewBinder;
        this.activity = cashoutTypeActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onAlipayClick();
    }
}
