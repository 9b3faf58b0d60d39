/*
 * Debounced click handler that forwards a tap on its bound view to
 * CodeSignResultActivity.onUploadClick; taps repeated within the debounce window are dropped.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadClickListener extends DebouncingOnClickListener {
  final CodeSignResultActivity$$ViewBinder binder;
  final CodeSignResultActivity activity;

  UploadClickListener(CodeSignResultActivity$$ViewBinder binder, CodeSignResultActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.onUploadClick();
  }
}
