/*
 * Debounced click handler that routes a tap on its bound view to FeedbackActivity.notInterest.
 * Taps repeated within the debounce window are dropped.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackNotInterestClickListener extends DebouncingOnClickListener {
  final FeedbackActivity$$ViewBinder binder;
  final FeedbackActivity activity;

  FeedbackNotInterestClickListener(FeedbackActivity$$ViewBinder binder,
      FeedbackActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.notInterest();
  }
}
