/*
 * Generated binder for CashoutResultActivity. bind sets cashoutSuccessMsg from its id and attaches
 * a debounced click on the back view that calls onBackClick. unbind clears only the message field.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

// Generated code from Butter Knife. Do not modify!
public class CashoutResultActivity$$ViewBinder<T extends CashoutResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cashout_success_msg, "field 'cashoutSuccessMsg'");
    target.cashoutSuccessMsg = finder.castView(view, R.id.cashout_success_msg, "field 'cashoutSuccessMsg'");
    // The back view is looked up only to attach the listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cashout_success_back, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.cashoutSuccessMsg = null;
  }
}
