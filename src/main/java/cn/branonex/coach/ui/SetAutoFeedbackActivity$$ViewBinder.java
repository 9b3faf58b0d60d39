/*
 * Binds SetAutoFeedbackActivity's annotated view fields and click handlers for ButterKnife. bind
 * looks up each required view by id in the given source, casts it into the matching
 * package-visible field, and attaches a debounced click listener to the pickup row and the open
 * and close buttons. unbind sets the same eleven fields back to null.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class SetAutoFeedbackActivity$$ViewBinder<T extends SetAutoFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and method, and findRequiredView uses them in its error
   * when an id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the inflated layout must contain all eleven ids.
    view = finder.findRequiredView(source, R.id.set_auto_fb_cert, "field 'setAutoFbCert'");
    target.setAutoFbCert = finder.castView(view, R.id.set_auto_fb_cert, "field 'setAutoFbCert'");
    view = finder.findRequiredView(source, R.id.set_auto_fb_fee, "field 'setAutoFbFee'");
    target.setAutoFbFee = finder.castView(view, R.id.set_auto_fb_fee, "field 'setAutoFbFee'");
    view = finder.findRequiredView(source, R.id.set_auto_fb_onboard, "field 'setAutoFbOnboard'");
    target.setAutoFbOnboard = finder.castView(view, R.id.set_auto_fb_onboard, "field 'setAutoFbOnboard'");
    view = finder.findRequiredView(source, R.id.set_auto_fb_pickup_text, "field 'setAutoFbPickupText'");
    target.setAutoFbPickupText = finder.castView(view, R.id.set_auto_fb_pickup_text, "field 'setAutoFbPickupText'");
    // The pickup row is bound both as a field and as the click source for onPickupClick.
    view = finder.findRequiredView(source, R.id.set_auto_fb_pickup, "field 'setAutoFbPickup' and method 'onPickupClick'");
    target.setAutoFbPickup = finder.castView(view, R.id.set_auto_fb_pickup, "field 'setAutoFbPickup'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so the dialog opens once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPickupClick();
      }
    });
    view = finder.findRequiredView(source, R.id.set_auto_fb_desc, "field 'setAutoFbDesc'");
    target.setAutoFbDesc = finder.castView(view, R.id.set_auto_fb_desc, "field 'setAutoFbDesc'");
    view = finder.findRequiredView(source, R.id.set_auto_fb_open, "field 'setAutoFbOpen' and method 'setAutoFeedback'");
    target.setAutoFbOpen = finder.castView(view, R.id.set_auto_fb_open, "field 'setAutoFbOpen'");
    // The open and close buttons share one handler, and setAutoFeedback tells them apart by the id
    // of the clicked view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAutoFeedback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_auto_fb_close, "field 'setAutoFbClose' and method 'setAutoFeedback'");
    target.setAutoFbClose = finder.castView(view, R.id.set_auto_fb_close, "field 'setAutoFbClose'");
    // Same routing as the open button; only the view id differs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAutoFeedback(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_auto_fb_favor, "field 'setAutoFbFavor'");
    target.setAutoFbFavor = finder.castView(view, R.id.set_auto_fb_favor, "field 'setAutoFbFavor'");
    view = finder.findRequiredView(source, R.id.set_auto_fb_real_fee, "field 'setAutoFbRealFee'");
    target.setAutoFbRealFee = finder.castView(view, R.id.set_auto_fb_real_fee, "field 'setAutoFbRealFee'");
    view = finder.findRequiredView(source, R.id.set_auto_fb_fee_msg, "field 'setAutoFbFeeMsg'");
    target.setAutoFbFeeMsg = finder.castView(view, R.id.set_auto_fb_fee_msg, "field 'setAutoFbFeeMsg'");
  }

  /**
   * Only field references are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.setAutoFbCert = null;
    target.setAutoFbFee = null;
    target.setAutoFbOnboard = null;
    target.setAutoFbPickupText = null;
    target.setAutoFbPickup = null;
    target.setAutoFbDesc = null;
    target.setAutoFbOpen = null;
    target.setAutoFbClose = null;
    target.setAutoFbFavor = null;
    target.setAutoFbRealFee = null;
    target.setAutoFbFeeMsg = null;
  }
}
