/*
 * Shows the wallet's balance, total income and total cash-out from the Wallet held by
 * CustomApplication. onStart draws the shared wallet when one exists and otherwise requests it
 * from the network. Pull-to-refresh reloads it, and a local wallet_changed broadcast redraws it
 * from the shared copy. Taps on the balance area or detail open the money list, the cash-out
 * button opens the cash-out type screen once a wallet exists, and a menu item opens the cash-out
 * rules page.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.FixedSwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Wallet;

import com.android.volley.extend.CachePolicy;

import java.text.DecimalFormat;

public class WalletActivity extends BaseActivity implements FixedSwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.wallet_detail)
    TextView walletDetail;
    @Bind(R.id.wallet_balance)
    TextView walletBalance;
    @Bind(R.id.wallet_income)
    TextView walletIncome;
    @Bind(R.id.wallet_cash_history)
    TextView walletCashHistory;
    @Bind(R.id.wallet_cash_submit)
    Button walletCashSubmit;
    @Bind(R.id.swipe_refresh_layout)
    FixedSwipeRefreshLayout swipeRefreshLayout;

    /**
     * One fixed tag for every wallet request this screen sends.
     */
    private static final String requestTag = "my wallet";
    /**
     * Grouped, two-decimal format: 1234.5 shows as 1,234.50 and 0 as 0.00.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#,##0.00");

    public static void start(Context context) {
        context.startActivity(new Intent(context, WalletActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);

        setupTranslucentStatusBar();
        Toolbar toolbar = (Toolbar) findViewById(R.id.abs_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitleVisible(true);
        setTitle("我的钱包");

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only a missing shared wallet triggers a request; a cached one is drawn without
        // refreshing.
        if (CustomApplication.getInstance().getWallet() == null) {
            loadWallet();
        } else {
            showWallet();
        }
    }

    @OnClick({R.id.wallet_balance_layout, R.id.wallet_detail})
    void onDetailClicked() {
        MoneyListActivity.start(this);
    }

    void showWallet() {
        Wallet wallet = CustomApplication.getInstance().getWallet();
        if (wallet != null) {
            walletBalance.setText(moneyFormat.format(wallet.getBalance()));
            walletIncome.setText(moneyFormat.format(wallet.getTotalIncome()));
            walletCashHistory.setText(moneyFormat.format(wallet.getTotalCashout()));
            // Enabled only after figures are drawn; a null wallet leaves all the views untouched.
            walletCashSubmit.setEnabled(true);
        }
    }

    @OnClick(R.id.wallet_cash_submit)
    void onCashoutClick() {
        Wallet wallet = CustomApplication.getInstance().getWallet();
        // Ignores taps made before any wallet has loaded.
        if (wallet != null) {
            CashoutTypeActivity.start(this);
        }
    }

    @Override
    public void onRefresh() {
        loadWallet();
    }

    void loadWallet() {
        // The spinner is turned on here so that loads from onStart show it as well, not only
        // pull-to-refresh.
        swipeRefreshLayout.setRefreshing(true);
        // Tagged with requestTag, which lets onDestroy cancel a request still pending when the
        // screen closes.
        CoachApi.addRequest(CoachApi.getWallet(CachePolicy.NETWORK_ONLY, new WalletLoadListener(this)), requestTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CoachApi.getClient().cancelPendingRequests(requestTag);
    }

    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // Adds wallet_changed to the filter, and onLocalBroadcast redraws when that action
        // arrives.
        filter.addAction("cn.branonex.coach.wallet_changed");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        super.onLocalBroadcast(intent);
        if ("cn.branonex.coach.wallet_changed".equals(intent.getAction())) {
            // Redraws from the shared wallet instead of reloading, so new figures appear only once
            // CustomApplication's wallet has been updated.
            showWallet();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallet, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_cashout_rules) {
            Intent intent = new Intent(this, WebActivity.class);
            // Opens the cash-out rules page in WebActivity with its share option turned off.
            intent.putExtra("url", getString(R.string.html_cashout_rules));
            intent.putExtra("extra_show_share", false);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
