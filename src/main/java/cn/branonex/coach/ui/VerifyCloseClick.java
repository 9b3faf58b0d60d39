package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class VerifyCloseClick extends DebouncingOnClickListener {
  final VerifyPhoneActivity$$ViewBinder binder;
  final VerifyPhoneActivity activity;

  VerifyCloseClick(VerifyPhoneActivity$$ViewBinder binder, VerifyPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Forwards a debounced tap on the close view to the activity's close handler.
   */
  @Override public void doClick(View p0) {
    activity.onCloseClick();
  }
}
