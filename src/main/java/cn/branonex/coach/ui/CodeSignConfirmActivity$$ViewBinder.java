/*
 * Wires CodeSignConfirmActivity: bind fills nameView and infoView from source by id and attaches a
 * click listener to the submit view; unbind clears the two fields and leaves the listener on its
 * view.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class CodeSignConfirmActivity$$ViewBinder<T extends CodeSignConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_confirm_name, "field 'nameView'");
    target.nameView = finder.castView(view, R.id.code_confirm_name, "field 'nameView'");
    view = finder.findRequiredView(source, R.id.code_confirm_info, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.code_confirm_info, "field 'infoView'");
    // The submit view is looked up only to attach the listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.code_confirm_submit, "method 'verifyCode'");
    view.setOnClickListener(new ConfirmSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.nameView = null;
    target.infoView = null;
  }
}
