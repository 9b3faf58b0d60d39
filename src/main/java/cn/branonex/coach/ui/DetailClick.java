package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class DetailClick extends DebouncingOnClickListener {
  final WalletActivity$$ViewBinder binder;
  final WalletActivity activity;

  DetailClick(WalletActivity$$ViewBinder binder, WalletActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Forwards a debounced tap to the wallet detail handler. The view is unused.
   */
  @Override public void doClick(View p0) {
    activity.onDetailClicked();
  }
}
