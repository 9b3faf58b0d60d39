/*
 * Binds the eleven views of a waiting-order row to WaitSignAdapter.ViewHolder when
 * ButterKnife.bind runs in that holder's constructor. Each field is found by id in the source view
 * and, where its declared type is narrower than View, cast to that type. unbind sets every field
 * back to null. The ids here must stay in step with the Bind annotations on the holder and with
 * layout_wait_sign_item, or binding fails at runtime.
 */
package cn.branonex.coach.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class WaitSignAdapter$ViewHolder$$ViewBinder<T extends WaitSignAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wait_sign_item_stu_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.wait_sign_item_stu_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.wait_sign_item_stu_name, "field 'name'");
    target.name = finder.castView(view, R.id.wait_sign_item_stu_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.wait_sign_item_stu_age, "field 'age'");
    target.age = finder.castView(view, R.id.wait_sign_item_stu_age, "field 'age'");
    // The status id does not share the wait_sign_item prefix of the others, yet the row layout
    // must still contain it or findRequiredView fails.
    view = finder.findRequiredView(source, R.id.already_q_item_status, "field 'status'");
    target.status = finder.castView(view, R.id.already_q_item_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.wait_sign_item_cert, "field 'cert'");
    target.cert = finder.castView(view, R.id.wait_sign_item_cert, "field 'cert'");
    view = finder.findRequiredView(source, R.id.wait_sign_item_mode, "field 'mode'");
    target.mode = finder.castView(view, R.id.wait_sign_item_mode, "field 'mode'");
    // The call button is bound from the stu_phone id, so the field and id names differ here.
    view = finder.findRequiredView(source, R.id.wait_sign_item_stu_phone, "field 'call'");
    target.call = finder.castView(view, R.id.wait_sign_item_stu_phone, "field 'call'");
    view = finder.findRequiredView(source, R.id.wait_sign_item_fail, "field 'fail'");
    target.fail = finder.castView(view, R.id.wait_sign_item_fail, "field 'fail'");
    view = finder.findRequiredView(source, R.id.wait_sign_item_success, "field 'success'");
    // success and hasTip are declared as plain View, so they are assigned without a cast.
    target.success = view;
    view = finder.findRequiredView(source, R.id.wait_sign_item_tip, "field 'hasTip'");
    target.hasTip = view;
    view = finder.findRequiredView(source, R.id.wait_sign_item_success_text, "field 'successText'");
    target.successText = finder.castView(view, R.id.wait_sign_item_success_text, "field 'successText'");
  }

  /**
   * Clearing the fields releases the holder's references to the views of the row it was bound to.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.age = null;
    target.status = null;
    target.cert = null;
    target.mode = null;
    target.call = null;
    target.fail = null;
    target.success = null;
    target.hasTip = null;
    target.successText = null;
  }
}
