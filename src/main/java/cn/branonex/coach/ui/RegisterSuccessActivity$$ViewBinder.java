/*
 * Binds the login button of the registration success screen, failing at bind time if the view is
 * missing, and sends its clicks to login through a debouncing listener so a quick double tap
 * starts one login.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

// Generated code from Butter Knife. Do not modify!
public class RegisterSuccessActivity$$ViewBinder<T extends RegisterSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_success_login, "method 'login'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
  }

  /**
   * No fields were bound, so there is nothing to clear.
   */
  @Override public void unbind(T target) {
  }
}
