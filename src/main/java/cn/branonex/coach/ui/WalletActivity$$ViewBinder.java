/*
 * Connects WalletActivity's layout to its fields and click handlers. Every view is fetched as
 * required and cast into its field where one exists. Clickable views get a listener that calls
 * back into the activity, and unbind nulls each field it set.
 */
package cn.branonex.coach.ui;

import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.branonex.coach.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The detail text is both a field and a click target for onDetailClicked.
    view = finder.findRequiredView(source, R.id.wallet_detail, "field 'walletDetail' and method 'onDetailClicked'");
    target.walletDetail = finder.castView(view, R.id.wallet_detail, "field 'walletDetail'");
    view.setOnClickListener(new DetailClick(this, target));
    view = finder.findRequiredView(source, R.id.wallet_balance, "field 'walletBalance'");
    target.walletBalance = finder.castView(view, R.id.wallet_balance, "field 'walletBalance'");
    view = finder.findRequiredView(source, R.id.wallet_income, "field 'walletIncome'");
    target.walletIncome = finder.castView(view, R.id.wallet_income, "field 'walletIncome'");
    view = finder.findRequiredView(source, R.id.wallet_cash_history, "field 'walletCashHistory'");
    target.walletCashHistory = finder.castView(view, R.id.wallet_cash_history, "field 'walletCashHistory'");
    // The cash-out button's listener routes to onCashoutClick, which itself checks that a wallet
    // is loaded.
    view = finder.findRequiredView(source, R.id.wallet_cash_submit, "field 'walletCashSubmit' and method 'onCashoutClick'");
    target.walletCashSubmit = finder.castView(view, R.id.wallet_cash_submit, "field 'walletCashSubmit'");
    view.setOnClickListener(new WalletCashoutClick(this, target));
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The balance layout has no field. It is bound only so that a tap on it also opens the detail,
    // through its own listener class.
    view = finder.findRequiredView(source, R.id.wallet_balance_layout, "method 'onDetailClicked'");
    view.setOnClickListener(new WalletDetailClick(this, target));
  }

  /**
   * Only the six field references are cleared; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.walletDetail = null;
    target.walletBalance = null;
    target.walletIncome = null;
    target.walletCashHistory = null;
    target.walletCashSubmit = null;
    target.swipeRefreshLayout = null;
  }
}
