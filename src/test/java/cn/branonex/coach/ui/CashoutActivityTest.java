/*
 * Covers CashoutActivity opened with type 1. After binding Alipay, a whole-number cashout must
 * lower both the app's cached wallet and the server's wallet, use one cashout chance and open
 * CashoutResultActivity. A malformed, zero or too-large amount must be refused with a toast and
 * keep the screen open. submit() types the amount and clicks through TestSupport.click, and
 * WalletTestSupport supplies phone verification and fresh wallet loads.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.model.json.BaseResponse;
import com.android.volley.extend.ResponseListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CashoutActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	private static CashoutActivity open() {
		// Type 1 is the extra CashoutTypeActivity sends when Alipay is chosen.
		return Robolectric.buildActivity(CashoutActivity.class, new Intent().putExtra("type", 1)).setup().get();
	}

	private static void submit(CashoutActivity a, String amount) {
		a.cashoutAmount.setText(amount);
		TestSupport.click(a.findViewById(R.id.cashout_submit));
	}

	@Test
	public void cashoutLowersWalletAndShowsResult() {
		// Binding Alipay needs the captcha from a verified phone, and binding gives the cashout an
		// account to pay into.
		String captcha = WalletTestSupport.verifyPhone().getStringExtra("captcha");
		boolean[] bound = {false};
		CoachApi.addRequest(CoachApi.bindAlipay(captcha, "cash@example.com", new ResponseListener<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse r) {
				bound[0] = r.getCode() == 1;
			}
		}), "test");
		// await polls until the bind reply reports code 1.
		TestSupport.await(() -> bound[0]);
		// The baseline is read from the server after binding, so the checks below measure only the
		// cashout.
		Wallet w = WalletTestSupport.loadWallet();
		float balance = w.getBalance();
		int chance = w.getCashoutChance();
		CashoutActivity a = open();
		assertTrue(a.cashoutMsg.getText().toString().startsWith("当前余额"));
		submit(a, "1");
		TestSupport.await(a::isFinishing);
		assertTrue(a.isFinishing());
		assertEquals(balance - 1, CustomApplication.getInstance().getWallet().getBalance(), 0.001);
		assertEquals(chance - 1, CustomApplication.getInstance().getWallet().getCashoutChance());
		// A fresh load from the server must agree with the cached wallet, so the cashout was
		// stored, not only applied locally.
		assertEquals(balance - 1, WalletTestSupport.loadWallet().getBalance(), 0.001);
		Intent result = shadowOf(a).getNextStartedActivity();
		assertEquals(CashoutResultActivity.class.getName(), result.getComponent().getClassName());
		CashoutResultActivity r = Robolectric.buildActivity(CashoutResultActivity.class, result).setup().get();
		assertNotNull(result.getStringExtra("message"));
		// The result screen shows the message passed to it as an extra.
		assertEquals(result.getStringExtra("message"), r.cashoutSuccessMsg.getText().toString());
		TestSupport.click(r.findViewById(R.id.cashout_success_back));
		assertTrue(r.isFinishing());
	}

	@Test
	public void amountMustBeWholePositiveAndNotAboveBalance() {
		Wallet w = WalletTestSupport.loadWallet();
		CashoutActivity a = open();
		for (String bad : new String[]{"12.5", "0"}) { // not a whole number; not positive
			ShadowToast.reset();
			submit(a, bad);
			// Both bad amounts give the same toast as an empty field; the amount is the assertion
			// message.
			assertEquals(bad, "请输入提现金额", ShadowToast.getTextOfLatestToast());
		}
		// One more than the whole part of the balance is always above it; a balance of 100.5 gives
		// 101.
		submit(a, String.valueOf((int) w.getBalance() + 1));
		assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
		// The wait lets any late request run, so a refused amount is shown never to finish the
		// screen.
		TestSupport.settle(300);
		assertFalse(a.isFinishing());
	}
}
