/*
 * Debounced click handler that starts CashoutActivity's cashout. The ButterKnife base class
 * ignores repeat taps until clicks are re-enabled, so one fast double tap submits once.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CashoutButtonClick extends DebouncingOnClickListener {
    final CashoutActivity$$ViewBinder binder;
    final CashoutActivity activity;

    CashoutButtonClick(CashoutActivity$$ViewBinder cashoutActivity$$ViewBinder, CashoutActivity cashoutActivity) {
        super();
        this.binder = cashoutActivity$$ViewBinder;
        this.activity = cashoutActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.cashout();
    }
}
