package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class VerifySubmitClick extends DebouncingOnClickListener {
  final VerifyPhoneActivity$$ViewBinder binder;
  final VerifyPhoneActivity activity;

  VerifySubmitClick(VerifyPhoneActivity$$ViewBinder binder, VerifyPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Forwards a debounced tap on the submit view to the activity's submit handler.
   */
  @Override public void doClick(View p0) {
    activity.onSubmitClick();
  }
}
