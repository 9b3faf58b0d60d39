/*
 * Debounced click handler that forwards taps on the view it is set on to FeedbackActivity.onTel
 * and ignores repeated taps inside the debounce window.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackTelClickListener extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewBinder binder;
  final FeedbackActivity activity;

  FeedbackTelClickListener(FeedbackActivity$$ViewBinder binder, FeedbackActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onTel();
  }
}
