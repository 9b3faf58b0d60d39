/*
 * Binds every view field of OrderActivity from a layout source and clears them again. bind looks
 * up each id through the Finder, which fails with the given description when the view is absent,
 * then casts the view to the field's type and stores it on the target. The phone, address, fail
 * and success views also get click listeners built from this binder and the target. unbind sets
 * the same 27 fields back to null, so it only makes sense after bind, and it leaves the listeners
 * on the views.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

/**
 * T is bounded by OrderActivity so the binder can write the activity's package-visible fields
 * directly, which means the binder must stay in the same package.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView throws rather than returning null when R.id.order_no is not in source, and
    // the description string ends up in that error message.
    view = finder.findRequiredView(source, R.id.order_no, "field 'orderNo'");
    // castView converts the found view to the field's declared type, here TextView, and reports
    // the same description if the view is of another class.
    target.orderNo = finder.castView(view, R.id.order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_q_avatar, "field 'orderQAvatar'");
    target.orderQAvatar = finder.castView(view, R.id.order_q_avatar, "field 'orderQAvatar'");
    view = finder.findRequiredView(source, R.id.order_q__name, "field 'orderQName'");
    target.orderQName = finder.castView(view, R.id.order_q__name, "field 'orderQName'");
    view = finder.findRequiredView(source, R.id.order_q__age, "field 'orderQAge'");
    target.orderQAge = finder.castView(view, R.id.order_q__age, "field 'orderQAge'");
    view = finder.findRequiredView(source, R.id.order_q_cert, "field 'orderQCert'");
    target.orderQCert = finder.castView(view, R.id.order_q_cert, "field 'orderQCert'");
    // The description names both the field and the handler method because this one view serves
    // both, so a missing view reports both.
    view = finder.findRequiredView(source, R.id.order_q_phone, "field 'orderQPhone' and method 'onPhoneClick'");
    target.orderQPhone = finder.castView(view, R.id.order_q_phone, "field 'orderQPhone'");
    // view still holds the phone button here; the listener gets the binder and the target, and the
    // description pairs it with onPhoneClick.
    view.setOnClickListener(new OrderPhoneClickListener(this, target));
    view = finder.findRequiredView(source, R.id.order_q_add, "field 'orderQAdd' and method 'onAddressClick'");
    target.orderQAdd = finder.castView(view, R.id.order_q_add, "field 'orderQAdd'");
    view.setOnClickListener(new OrderAddressClickListener(this, target));
    view = finder.findRequiredView(source, R.id.order_q_desc, "field 'orderQDesc'");
    target.orderQDesc = finder.castView(view, R.id.order_q_desc, "field 'orderQDesc'");
    view = finder.findRequiredView(source, R.id.quote_desc_container, "field 'quoteDescContainer'");
    target.quoteDescContainer = finder.castView(view, R.id.quote_desc_container, "field 'quoteDescContainer'");
    view = finder.findRequiredView(source, R.id.order_q_time, "field 'orderQTime'");
    target.orderQTime = finder.castView(view, R.id.order_q_time, "field 'orderQTime'");
    view = finder.findRequiredView(source, R.id.order_f_price, "field 'orderFPrice'");
    target.orderFPrice = finder.castView(view, R.id.order_f_price, "field 'orderFPrice'");
    view = finder.findRequiredView(source, R.id.order_f_onboard_time, "field 'orderFOnboardTime'");
    target.orderFOnboardTime = finder.castView(view, R.id.order_f_onboard_time, "field 'orderFOnboardTime'");
    view = finder.findRequiredView(source, R.id.order_f_pickup, "field 'orderFPickup'");
    target.orderFPickup = finder.castView(view, R.id.order_f_pickup, "field 'orderFPickup'");
    view = finder.findRequiredView(source, R.id.order_f_desc, "field 'orderFDesc'");
    target.orderFDesc = finder.castView(view, R.id.order_f_desc, "field 'orderFDesc'");
    // Id order_f_desc_container feeds the field quoteFDescContainer, and the description uses the
    // field name, so errors name quoteFDescContainer.
    view = finder.findRequiredView(source, R.id.order_f_desc_container, "field 'quoteFDescContainer'");
    target.quoteFDescContainer = finder.castView(view, R.id.order_f_desc_container, "field 'quoteFDescContainer'");
    view = finder.findRequiredView(source, R.id.order_f_time, "field 'orderFTime'");
    target.orderFTime = finder.castView(view, R.id.order_f_time, "field 'orderFTime'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.order_fail, "field 'orderFail' and method 'onFailClick'");
    target.orderFail = finder.castView(view, R.id.order_fail, "field 'orderFail'");
    // Attached to the fail button; its description pairs it with onFailClick, which does nothing
    // until an order is loaded.
    view.setOnClickListener(new OrderFailClickListener(this, target));
    view = finder.findRequiredView(source, R.id.order_prize, "field 'orderPrize'");
    target.orderPrize = finder.castView(view, R.id.order_prize, "field 'orderPrize'");
    view = finder.findRequiredView(source, R.id.order_success, "field 'orderSuccess' and method 'onSuccessClick'");
    target.orderSuccess = finder.castView(view, R.id.order_success, "field 'orderSuccess'");
    view.setOnClickListener(new OrderSuccessClickListener(this, target));
    view = finder.findRequiredView(source, R.id.order_operation, "field 'orderOperation'");
    target.orderOperation = finder.castView(view, R.id.order_operation, "field 'orderOperation'");
    view = finder.findRequiredView(source, R.id.order_root, "field 'orderRoot'");
    // No cast is needed because orderRoot is declared as plain View, so the found view is stored
    // as it is.
    target.orderRoot = view;
    view = finder.findRequiredView(source, R.id.order_f_price_favor, "field 'orderFPriceFavor'");
    target.orderFPriceFavor = finder.castView(view, R.id.order_f_price_favor, "field 'orderFPriceFavor'");
    view = finder.findRequiredView(source, R.id.order_f_price_real, "field 'orderFPriceReal'");
    target.orderFPriceReal = finder.castView(view, R.id.order_f_price_real, "field 'orderFPriceReal'");
    view = finder.findRequiredView(source, R.id.order_f_price_favor_layout, "field 'orderFPriceFavorLayout'");
    target.orderFPriceFavorLayout = finder.castView(view, R.id.order_f_price_favor_layout, "field 'orderFPriceFavorLayout'");
  }

  @Override
  public void unbind(T target) {
    target.orderNo = null;
    target.orderStatus = null;
    target.orderTime = null;
    target.orderQAvatar = null;
    target.orderQName = null;
    target.orderQAge = null;
    target.orderQCert = null;
    target.orderQPhone = null;
    target.orderQAdd = null;
    target.orderQDesc = null;
    target.quoteDescContainer = null;
    target.orderQTime = null;
    target.orderFPrice = null;
    target.orderFOnboardTime = null;
    target.orderFPickup = null;
    target.orderFDesc = null;
    target.quoteFDescContainer = null;
    target.orderFTime = null;
    target.swipeRefreshLayout = null;
    target.orderFail = null;
    target.orderPrize = null;
    target.orderSuccess = null;
    target.orderOperation = null;
    target.orderRoot = null;
    target.orderFPriceFavor = null;
    target.orderFPriceReal = null;
    target.orderFPriceFavorLayout = null;
  }
}
