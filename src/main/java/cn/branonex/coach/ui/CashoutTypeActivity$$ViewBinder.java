/*
 * Connects CashoutTypeActivity's six view fields to views found by id in the given source. Taps on
 * the two option rows go to the activity's alipay and WeChat handlers, and unbind clears the
 * fields again.
 */
package cn.branonex.coach.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.branonex.coach.R;

public class CashoutTypeActivity$$ViewBinder<T extends CashoutTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted description if the id is missing from the
    // source, so layout ids and field names must stay in step.
    view = finder.findRequiredView(source, R.id.cashout_type_alipay_title, "field 'cashoutTypeAlipayTitle'");
    target.cashoutTypeAlipayTitle = finder.castView(view, R.id.cashout_type_alipay_title, "field 'cashoutTypeAlipayTitle'");
    view = finder.findRequiredView(source, R.id.cashout_type_alipay, "field 'cashoutTypeAlipay' and method 'onAlipayClick'");
    target.cashoutTypeAlipay = finder.castView(view, R.id.cashout_type_alipay, "field 'cashoutTypeAlipay'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous one has been
    // handled, so a burst of taps on the alipay row does not start several flows.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onAlipayClick();
        }
      });
    view = finder.findRequiredView(source, R.id.cashout_type_wechat_title, "field 'cashoutTypeWechatTitle'");
    target.cashoutTypeWechatTitle = finder.castView(view, R.id.cashout_type_wechat_title, "field 'cashoutTypeWechatTitle'");
    view = finder.findRequiredView(source, R.id.cashout_type_wechat, "field 'cashoutTypeWechat' and method 'onWechatClick'");
    target.cashoutTypeWechat = finder.castView(view, R.id.cashout_type_wechat, "field 'cashoutTypeWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // Unlike the alipay handler, onWechatClick takes the clicked view, so the listener
          // passes its own argument through.
          target.onWechatClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.cashout_type_alipay_summary, "field 'cashoutTypeAlipaySummary'");
    target.cashoutTypeAlipaySummary = finder.castView(view, R.id.cashout_type_alipay_summary, "field 'cashoutTypeAlipaySummary'");
    view = finder.findRequiredView(source, R.id.cashout_type_wechat_summary, "field 'cashoutTypeWechatSummary'");
    target.cashoutTypeWechatSummary = finder.castView(view, R.id.cashout_type_wechat_summary, "field 'cashoutTypeWechatSummary'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.cashoutTypeAlipayTitle = null;
    target.cashoutTypeAlipay = null;
    target.cashoutTypeWechatTitle = null;
    target.cashoutTypeWechat = null;
    target.cashoutTypeAlipaySummary = null;
    target.cashoutTypeWechatSummary = null;
  }
}
