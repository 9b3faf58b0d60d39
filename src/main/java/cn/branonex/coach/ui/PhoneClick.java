package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class PhoneClick extends DebouncingOnClickListener {
  final StudentActivity$$ViewBinder binder;
  final StudentActivity activity;

  PhoneClick(StudentActivity$$ViewBinder binder, StudentActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Forwards a debounced tap to the activity's phone handler. The view is unused.
   */
  @Override public void doClick(View p0) {
    activity.onPhoneClick();
  }
}
