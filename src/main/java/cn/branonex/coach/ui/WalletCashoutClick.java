/*
 * Debounced click handler that forwards taps on the wallet screen's cashout control to
 * WalletActivity.onCashoutClick. ButterKnife's base class ignores rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletCashoutClick extends DebouncingOnClickListener {
    final WalletActivity$$ViewBinder binder;
    final WalletActivity activity;

    WalletCashoutClick(WalletActivity$$ViewBinder walletActivity$$ViewBinder, WalletActivity walletActivity) {
        super();
        this.binder = walletActivity$$ViewBinder;
        this.activity = walletActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onCashoutClick();
    }
}
