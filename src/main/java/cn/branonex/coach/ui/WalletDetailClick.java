/*
 * Debounced click handler that forwards taps on the wallet screen's detail control to
 * WalletActivity.onDetailClicked. ButterKnife's base class ignores rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WalletDetailClick extends DebouncingOnClickListener {
    final WalletActivity$$ViewBinder binder;
    final WalletActivity activity;

    WalletDetailClick(WalletActivity$$ViewBinder walletActivity$$ViewBinder, WalletActivity walletActivity) {
        super();
        this.binder = walletActivity$$ViewBinder;
        this.activity = walletActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onDetailClicked();
    }
}
