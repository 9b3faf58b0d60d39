package cn.branonex.coach.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debouncing click listener added by ButterKnife.
 */
class LocationRefreshClick extends DebouncingOnClickListener {
  final SignQRActivity$$ViewBinder binder;
  final SignQRActivity activity;

  LocationRefreshClick(SignQRActivity$$ViewBinder binder, SignQRActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  /**
   * Forwards a debounced tap to the activity's location refresh. The tapped view is not used.
   */
  @Override public void doClick(View p0) {
    activity.locationRefresh();
  }
}
