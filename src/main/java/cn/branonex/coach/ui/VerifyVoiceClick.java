package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class VerifyVoiceClick extends DebouncingOnClickListener {
  final VerifyPhoneActivity$$ViewBinder binder;
  final VerifyPhoneActivity activity;

  VerifyVoiceClick(VerifyPhoneActivity$$ViewBinder binder, VerifyPhoneActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Same handler as VerifySendClick. A second bound view triggers the same send.
   */
  @Override public void doClick(View p0) {
    activity.onSendClick(p0);
  }
}
