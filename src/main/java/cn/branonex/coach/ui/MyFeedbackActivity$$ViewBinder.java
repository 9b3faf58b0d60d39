/*
 * Connects a MyFeedbackActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it into the matching activity field, and attaches debounced click listeners
 * that call the activity's postFeedback, showScoreRules and onPickupClick methods. unbind later
 * clears the same twelve view fields, so the activity stops holding references to those views.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class MyFeedbackActivity$$ViewBinder<T extends MyFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view bound here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.my_feedback_fee, "field 'myFeedbackFee'");
    target.myFeedbackFee = finder.castView(view, R.id.my_feedback_fee, "field 'myFeedbackFee'");
    view = finder.findRequiredView(source, R.id.my_feedback_onboard, "field 'myFeedbackOnboard'");
    target.myFeedbackOnboard = finder.castView(view, R.id.my_feedback_onboard, "field 'myFeedbackOnboard'");
    // The stored pickup field is the text view my_feedback_pickup_text, while the pickup click
    // listener further down goes on a different view, my_feedback_pickup.
    view = finder.findRequiredView(source, R.id.my_feedback_pickup_text, "field 'myFeedbackPickup'");
    target.myFeedbackPickup = finder.castView(view, R.id.my_feedback_pickup_text, "field 'myFeedbackPickup'");
    view = finder.findRequiredView(source, R.id.my_feedback_desc, "field 'myFeedbackDesc'");
    target.myFeedbackDesc = finder.castView(view, R.id.my_feedback_desc, "field 'myFeedbackDesc'");
    view = finder.findRequiredView(source, R.id.my_feedback_score, "field 'myFeedbackScore'");
    target.myFeedbackScore = finder.castView(view, R.id.my_feedback_score, "field 'myFeedbackScore'");
    // The description names both a field and a method because this one view is stored in the
    // activity and also receives a click listener.
    view = finder.findRequiredView(source, R.id.my_feedback_submit, "field 'myFeedbackSubmit' and method 'postFeedback'");
    target.myFeedbackSubmit = finder.castView(view, R.id.my_feedback_submit, "field 'myFeedbackSubmit'");
    // A debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // cannot start postFeedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.postFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.my_feedback_help, "field 'myFeedbackHelp' and method 'showScoreRules'");
    target.myFeedbackHelp = finder.castView(view, R.id.my_feedback_help, "field 'myFeedbackHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.showScoreRules();
      }
    });
    view = finder.findRequiredView(source, R.id.my_feedback_favor_title, "field 'myFeedbackFavorTitle'");
    target.myFeedbackFavorTitle = finder.castView(view, R.id.my_feedback_favor_title, "field 'myFeedbackFavorTitle'");
    view = finder.findRequiredView(source, R.id.my_feedback_favor, "field 'myFeedbackFavor'");
    target.myFeedbackFavor = finder.castView(view, R.id.my_feedback_favor, "field 'myFeedbackFavor'");
    view = finder.findRequiredView(source, R.id.my_feedback_real_fee_title, "field 'myFeedbackRealFeeTitle'");
    target.myFeedbackRealFeeTitle = finder.castView(view, R.id.my_feedback_real_fee_title, "field 'myFeedbackRealFeeTitle'");
    view = finder.findRequiredView(source, R.id.my_feedback_real_fee, "field 'myFeedbackRealFee'");
    target.myFeedbackRealFee = finder.castView(view, R.id.my_feedback_real_fee, "field 'myFeedbackRealFee'");
    view = finder.findRequiredView(source, R.id.my_feedback_fee_msg, "field 'myFeedbackFeeMsg'");
    target.myFeedbackFeeMsg = finder.castView(view, R.id.my_feedback_fee_msg, "field 'myFeedbackFeeMsg'");
    // This view gets only a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.my_feedback_pickup, "method 'onPickupClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onPickupClick();
      }
    });
  }

  /**
   * Must clear every field that bind assigns. Only the activity's references are dropped; the
   * listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.myFeedbackFee = null;
    target.myFeedbackOnboard = null;
    target.myFeedbackPickup = null;
    target.myFeedbackDesc = null;
    target.myFeedbackScore = null;
    target.myFeedbackSubmit = null;
    target.myFeedbackHelp = null;
    target.myFeedbackFavorTitle = null;
    target.myFeedbackFavor = null;
    target.myFeedbackRealFeeTitle = null;
    target.myFeedbackRealFee = null;
    target.myFeedbackFeeMsg = null;
  }
}
