/*
 * Click handler bound to the confirm screen's submit view. DebouncingOnClickListener drops rapid
 * repeated clicks and forwards one to the activity's verifyCode.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmSubmitClickListener extends DebouncingOnClickListener {
  final CodeSignConfirmActivity$$ViewBinder binder;
  final CodeSignConfirmActivity activity;

  ConfirmSubmitClickListener(CodeSignConfirmActivity$$ViewBinder binder,
      CodeSignConfirmActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.verifyCode();
  }
}
