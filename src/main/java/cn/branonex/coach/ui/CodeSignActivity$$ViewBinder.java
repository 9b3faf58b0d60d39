/*
 * Wires CodeSignActivity's views: bind looks up two fields and two clickable views in source by
 * id, stores or hooks them on the target, and unbind clears the stored fields again.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class CodeSignActivity$$ViewBinder<T extends CodeSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView uses the quoted label only to name the member when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.code_sign_info, "field 'infoView'");
    target.infoView = finder.castView(view, R.id.code_sign_info, "field 'infoView'");
    view = finder.findRequiredView(source, R.id.code_sign_input, "field 'codeInput'");
    target.codeInput = finder.castView(view, R.id.code_sign_input, "field 'codeInput'");
    view = finder.findRequiredView(source, R.id.code_sign_submit, "method 'verifyCode'");
    // Each listener gets this binder and the target; the clickable views are not stored, so unbind
    // has nothing to clear for them.
    view.setOnClickListener(new VerifyClickListener(this, target));
    view = finder.findRequiredView(source, R.id.code_sign_help, "method 'onCodeHelpClicked'");
    view.setOnClickListener(new CodeSignClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.infoView = null;
    target.codeInput = null;
  }
}
