/*
 * Binds the student detail views onto StudentActivity and wires the three clickable rows. Address,
 * sign and phone each get a listener class of their own, built with this binder and the target,
 * for onAddressClick, onSignClick and onPhoneClick. unbind clears every field that bind set, so
 * the activity no longer holds those views.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class StudentActivity$$ViewBinder<T extends StudentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.stu_root, "field 'stuRoot'");
    // stuRoot is a plain View, so no cast is needed.
    target.stuRoot = view;
    view = finder.findRequiredView(source, R.id.stu_avatar, "field 'avatarView'");
    target.avatarView = finder.castView(view, R.id.stu_avatar, "field 'avatarView'");
    view = finder.findRequiredView(source, R.id.stu_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.stu_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.stu_age, "field 'ageView'");
    target.ageView = finder.castView(view, R.id.stu_age, "field 'ageView'");
    view = finder.findRequiredView(source, R.id.stu_cert, "field 'certView'");
    target.certView = finder.castView(view, R.id.stu_cert, "field 'certView'");
    // Stored as well as clickable: showDetail fills in its text, and clicks open the map.
    view = finder.findRequiredView(source, R.id.stu_address, "field 'addressView' and method 'onAddressClick'");
    target.addressView = finder.castView(view, R.id.stu_address, "field 'addressView'");
    view.setOnClickListener(new AddressClick(this, target));
    view = finder.findRequiredView(source, R.id.stu_process, "field 'processView'");
    target.processView = finder.castView(view, R.id.stu_process, "field 'processView'");
    // Stored as well as clickable, because showDetail hides it once the licence is done.
    view = finder.findRequiredView(source, R.id.stu_sign, "field 'signView' and method 'onSignClick'");
    target.signView = finder.castView(view, R.id.stu_sign, "field 'signView'");
    view.setOnClickListener(new SignClick(this, target));
    // Only a listener is set; the phone view is never stored on the target.
    view = finder.findRequiredView(source, R.id.stu_phone, "method 'onPhoneClick'");
    view.setOnClickListener(new PhoneClick(this, target));
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.stuRoot = null;
    target.avatarView = null;
    target.nameView = null;
    target.ageView = null;
    target.certView = null;
    target.addressView = null;
    target.processView = null;
    target.signView = null;
  }
}
