/*
 * Debounced click handler that forwards taps to CashoutTypeActivity.onWechatClick, passing the
 * tapped view along. Repeat taps in the debounce window are ignored.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WechatClick extends DebouncingOnClickListener {
    final CashoutTypeActivity$$ViewBinder binder;
    final CashoutTypeActivity activity;

    WechatClick(CashoutTypeActivity$$ViewBinder cashoutTypeActivity$$ViewBinder, CashoutTypeActivity cashoutTypeActivity) {
        super();
        this.binder = cashoutTypeActivity$$ViewBinder;
        this.activity = cashoutTypeActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onWechatClick(view);
    }
}
