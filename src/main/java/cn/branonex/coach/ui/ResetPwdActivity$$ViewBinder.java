/*
 * Binds the new-password field onto ResetPwdActivity and gives submit clicks to
 * ResetPwdSubmitClickListener, built with this binder and the target; unbind clears the field so
 * the activity no longer holds the view.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class ResetPwdActivity$$ViewBinder<T extends ResetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_pwd_password, "field 'resetPwdPassword'");
    target.resetPwdPassword = finder.castView(view, R.id.reset_pwd_password, "field 'resetPwdPassword'");
    view = finder.findRequiredView(source, R.id.reset_pwd_submit, "method 'resetPasswd'");
    view.setOnClickListener(new ResetPwdSubmitClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.resetPwdPassword = null;
  }
}
