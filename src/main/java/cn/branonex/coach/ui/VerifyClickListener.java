/*
 * Debounced click handler that calls CodeSignActivity.verifyCode for a tap on its bound view and
 * ignores rapid repeated taps.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VerifyClickListener extends DebouncingOnClickListener {
  final CodeSignActivity$$ViewBinder binder;
  final CodeSignActivity activity;

  VerifyClickListener(CodeSignActivity$$ViewBinder binder, CodeSignActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.verifyCode();
  }
}
