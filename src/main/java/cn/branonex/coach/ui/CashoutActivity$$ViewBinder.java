/*
 * Generated binder for CashoutActivity. bind finds and casts the amount field, submit button and
 * message view by id, and wires the submit button's click to cashout through a debouncing
 * listener. unbind nulls the three fields.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

// Generated code from Butter Knife. Do not modify!
public class CashoutActivity$$ViewBinder<T extends CashoutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cashout_amount, "field 'cashoutAmount'");
    target.cashoutAmount = finder.castView(view, R.id.cashout_amount, "field 'cashoutAmount'");
    view = finder.findRequiredView(source, R.id.cashout_submit, "field 'cashoutSubmit' and method 'cashout'");
    target.cashoutSubmit = finder.castView(view, R.id.cashout_submit, "field 'cashoutSubmit'");
    // Butter Knife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so a rapid double tap calls cashout once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.cashout();
        }
      });
    view = finder.findRequiredView(source, R.id.cashout_msg, "field 'cashoutMsg'");
    target.cashoutMsg = finder.castView(view, R.id.cashout_msg, "field 'cashoutMsg'");
  }

  /**
   * The click listener stays on the button; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.cashoutAmount = null;
    target.cashoutSubmit = null;
    target.cashoutMsg = null;
  }
}
