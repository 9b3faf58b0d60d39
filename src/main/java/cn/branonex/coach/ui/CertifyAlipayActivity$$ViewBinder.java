/*
 * Binds CertifyAlipayActivity's account input by id and makes the submit button call certify;
 * unbind clears only the account field.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class CertifyAlipayActivity$$ViewBinder<T extends CertifyAlipayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.certify_alipay_account, "field 'account'");
    target.account = finder.castView(view, R.id.certify_alipay_account, "field 'account'");
    // The button is looked up only to attach its listener and is not stored in a field, which is
    // why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.certify_alipay_go, "method 'certify'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.certify();
        }
      });
  }

  @Override public void unbind(T target) {
    target.account = null;
  }
}
