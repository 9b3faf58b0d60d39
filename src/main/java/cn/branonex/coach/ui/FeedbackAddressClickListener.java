/*
 * Debounced click handler that forwards a tap on its bound view to FeedbackActivity.onAddressClick
 * and ignores rapid repeat taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackAddressClickListener extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewBinder binder;
  final FeedbackActivity activity;

  FeedbackAddressClickListener(FeedbackActivity$$ViewBinder binder, FeedbackActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onAddressClick();
  }
}
