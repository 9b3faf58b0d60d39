/*
 * Debounced click handler that forwards a tap on its bound view of the sign result screen to
 * CodeSignResultActivity.onRulesClick and drops rapid repeats.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RulesClickListener extends DebouncingOnClickListener {
  final CodeSignResultActivity$$ViewBinder binder;
  final CodeSignResultActivity activity;

  RulesClickListener(CodeSignResultActivity$$ViewBinder binder, CodeSignResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onRulesClick();
  }
}
