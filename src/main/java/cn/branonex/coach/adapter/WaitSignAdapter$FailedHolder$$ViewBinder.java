/*
 * Binds the six views of a failed-order row to the fields of WaitSignAdapter.FailedHolder when
 * ButterKnife.bind runs in that holder's constructor. bind looks each id up in the row and casts
 * it to the field's type, and unbind clears the same fields.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class WaitSignAdapter$FailedHolder$$ViewBinder<T extends WaitSignAdapter.FailedHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the row layout; the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.failed_item_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.failed_item_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.failed_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.failed_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.failed_item_age, "field 'age'");
    target.age = finder.castView(view, R.id.failed_item_age, "field 'age'");
    view = finder.findRequiredView(source, R.id.failed_item_status, "field 'status'");
    target.status = finder.castView(view, R.id.failed_item_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.failed_item_cert, "field 'cert'");
    target.cert = finder.castView(view, R.id.failed_item_cert, "field 'cert'");
    view = finder.findRequiredView(source, R.id.failed_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.failed_item_time, "field 'time'");
  }

  /**
   * Setting every field to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.age = null;
    target.status = null;
    target.cert = null;
    target.time = null;
  }
}
