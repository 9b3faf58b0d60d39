/*
 * Connects FeedbackActivity's annotated fields and click handlers to its inflated layout. bind
 * looks up each view by resource ID through the Finder, casts it to the field's declared type and
 * stores it on the target. It also attaches debounced click listeners that call onAddressClick,
 * notInterest and onTel, and unbind later clears the same fields. The activity reaches bind
 * through ButterKnife.bind(this), so bind must run after the layout is set.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing ID makes the Finder fail with the quoted description, e.g.
   * "field 'quotePrice'", instead of leaving a null field. castView fails the same way if the view
   * is not of the field's type. The single view variable is reused, so each listener attaches to
   * whichever view was looked up just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.quote_stu_avatar, "field 'quoteStuAvatar'");
    target.quoteStuAvatar = finder.castView(view, R.id.quote_stu_avatar, "field 'quoteStuAvatar'");
    view = finder.findRequiredView(source, R.id.quote_stu_name, "field 'quoteStuName'");
    target.quoteStuName = finder.castView(view, R.id.quote_stu_name, "field 'quoteStuName'");
    view = finder.findRequiredView(source, R.id.quote_stu_age, "field 'quoteStuAge'");
    target.quoteStuAge = finder.castView(view, R.id.quote_stu_age, "field 'quoteStuAge'");
    view = finder.findRequiredView(source, R.id.quote_l_status, "field 'quoteLStatus'");
    target.quoteLStatus = finder.castView(view, R.id.quote_l_status, "field 'quoteLStatus'");
    // The quote_l_cert view is stored in quoteLType; showDetail writes the certificate name into
    // it.
    view = finder.findRequiredView(source, R.id.quote_l_cert, "field 'quoteLType'");
    target.quoteLType = finder.castView(view, R.id.quote_l_cert, "field 'quoteLType'");
    view = finder.findRequiredView(source, R.id.quote_l_add, "field 'quoteLAdd'");
    target.quoteLAdd = finder.castView(view, R.id.quote_l_add, "field 'quoteLAdd'");
    // Attached to the quote_l_add view found just above, so tapping the address runs
    // onAddressClick. The debouncing listener drops a repeat click that lands before the previous
    // one has finished dispatching.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddressClick();
        }
      });
    view = finder.findRequiredView(source, R.id.quote_l_desc, "field 'quoteLDesc'");
    target.quoteLDesc = finder.castView(view, R.id.quote_l_desc, "field 'quoteLDesc'");
    view = finder.findRequiredView(source, R.id.quote_l_desc_container, "field 'quoteLDescContainer'");
    target.quoteLDescContainer = finder.castView(view, R.id.quote_l_desc_container, "field 'quoteLDescContainer'");
    view = finder.findRequiredView(source, R.id.quote_l_time, "field 'quoteLTime'");
    target.quoteLTime = finder.castView(view, R.id.quote_l_time, "field 'quoteLTime'");
    view = finder.findRequiredView(source, R.id.quote_l_quote_info, "field 'quoteLQuoteInfo'");
    target.quoteLQuoteInfo = finder.castView(view, R.id.quote_l_quote_info, "field 'quoteLQuoteInfo'");
    view = finder.findRequiredView(source, R.id.quote_l_time_left, "field 'quoteLTimeLeft'");
    target.quoteLTimeLeft = finder.castView(view, R.id.quote_l_time_left, "field 'quoteLTimeLeft'");
    view = finder.findRequiredView(source, R.id.quote_price, "field 'quotePrice'");
    target.quotePrice = finder.castView(view, R.id.quote_price, "field 'quotePrice'");
    view = finder.findRequiredView(source, R.id.quote_onboard_time, "field 'quoteOnboardTime'");
    target.quoteOnboardTime = finder.castView(view, R.id.quote_onboard_time, "field 'quoteOnboardTime'");
    view = finder.findRequiredView(source, R.id.quote_pickup, "field 'quotePickup'");
    target.quotePickup = finder.castView(view, R.id.quote_pickup, "field 'quotePickup'");
    view = finder.findRequiredView(source, R.id.quote_desc, "field 'quoteDesc'");
    target.quoteDesc = finder.castView(view, R.id.quote_desc, "field 'quoteDesc'");
    view = finder.findRequiredView(source, R.id.quote_desc_container, "field 'quoteDescContainer'");
    target.quoteDescContainer = finder.castView(view, R.id.quote_desc_container, "field 'quoteDescContainer'");
    view = finder.findRequiredView(source, R.id.quote_create_time, "field 'quoteCreateTime'");
    target.quoteCreateTime = finder.castView(view, R.id.quote_create_time, "field 'quoteCreateTime'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // rootView and feedbackOperation are plain View fields, so the found view is stored directly
    // with no cast.
    view = finder.findRequiredView(source, R.id.quote_root, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.feedback_operation, "field 'feedbackOperation'");
    target.feedbackOperation = view;
    view = finder.findRequiredView(source, R.id.quote_price_favor, "field 'quotePriceFavor'");
    target.quotePriceFavor = finder.castView(view, R.id.quote_price_favor, "field 'quotePriceFavor'");
    view = finder.findRequiredView(source, R.id.quote_price_real, "field 'quotePriceReal'");
    target.quotePriceReal = finder.castView(view, R.id.quote_price_real, "field 'quotePriceReal'");
    view = finder.findRequiredView(source, R.id.quote_price_favor_layout, "field 'quotePriceFavorLayout'");
    target.quotePriceFavorLayout = finder.castView(view, R.id.quote_price_favor_layout, "field 'quotePriceFavorLayout'");
    // The not-interested and telephone views are looked up only to attach handlers. No field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.feedback_not_interest, "method 'notInterest'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.notInterest();
        }
      });
    view = finder.findRequiredView(source, R.id.feedback_tel, "method 'onTel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTel();
        }
      });
  }

  /**
   * Nulls every field that bind filled, so the activity stops holding the views; the click
   * listeners stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    target.quoteStuAvatar = null;
    target.quoteStuName = null;
    target.quoteStuAge = null;
    target.quoteLStatus = null;
    target.quoteLType = null;
    target.quoteLAdd = null;
    target.quoteLDesc = null;
    target.quoteLDescContainer = null;
    target.quoteLTime = null;
    target.quoteLQuoteInfo = null;
    target.quoteLTimeLeft = null;
    target.quotePrice = null;
    target.quoteOnboardTime = null;
    target.quotePickup = null;
    target.quoteDesc = null;
    target.quoteDescContainer = null;
    target.quoteCreateTime = null;
    target.swipeRefreshLayout = null;
    target.rootView = null;
    target.feedbackOperation = null;
    target.quotePriceFavor = null;
    target.quotePriceReal = null;
    target.quotePriceFavorLayout = null;
  }
}
