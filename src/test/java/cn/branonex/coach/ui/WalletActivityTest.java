/*
 * Tests the wallet screen. The screen loads the wallet into the application object and formats the
 * balance and income with grouping and two decimals. A wallet_changed broadcast redraws it from
 * the same shared object. The cash-out button opens the cash-out type screen, and the rules menu
 * opens the rules page in the web screen with sharing turned off.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Wallet;
import java.text.DecimalFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void showsWalletFromServerAndRedrawsOnWalletChanged() {
		WalletActivity a = Robolectric.buildActivity(WalletActivity.class).setup().get();
		// Waits until the screen's request has stored the wallet in the application.
		TestSupport.await(() -> CustomApplication.getInstance().getWallet() != null);
		Wallet w = CustomApplication.getInstance().getWallet();
		// The same pattern as the screen, for example 1234.5 becomes "1,234.50".
		DecimalFormat f = new DecimalFormat("#,##0.00");
		assertEquals(f.format(w.getBalance()), a.walletBalance.getText().toString());
		assertEquals(f.format(w.getTotalIncome()), a.walletIncome.getText().toString());
		assertTrue(a.walletCashSubmit.isEnabled());

		// Changes the shared wallet object in place. Only the broadcast tells the screen to redraw
		// from it.
		w.setBalance(w.getBalance() - 100);
		LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("cn.branonex.coach.wallet_changed"));
		// Gives the local broadcast time to arrive before the text is read.
		TestSupport.settle(100);
		assertEquals(f.format(w.getBalance()), a.walletBalance.getText().toString());

		TestSupport.click(a.findViewById(cn.branonex.coach.R.id.wallet_cash_submit));
		assertEquals(CashoutTypeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// cash-out rules: a web page without sharing
		shadowOf(a).clickMenuItem(cn.branonex.coach.R.id.menu_cashout_rules);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(a.getString(cn.branonex.coach.R.string.html_cashout_rules), web.getStringExtra("url"));
		// The default of true means the extra must be present and false for this to pass.
		assertEquals(false, web.getBooleanExtra("extra_show_share", true));
	}
}
