/*
 * Makes the back button of CertifyUploadResultActivity call onBackClick. The button is not kept in
 * a field, so unbind has nothing to clear.
 */
package cn.branonex.coach.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class CertifyUploadResultActivity$$ViewBinder<T extends CertifyUploadResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted description if the layout has no back button with this id.
    view = finder.findRequiredView(source, R.id.certify_success_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBackClick();
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
