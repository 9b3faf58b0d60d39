package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class VerifySendClick extends DebouncingOnClickListener {
  final VerifyPhoneActivity$$ViewBinder binder;
  final VerifyPhoneActivity activity;

  VerifySendClick(VerifyPhoneActivity$$ViewBinder binder, VerifyPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Unlike the other bindings, this one passes the tapped view on to onSendClick.
   */
  @Override public void doClick(View p0) {
    activity.onSendClick(p0);
  }
}
