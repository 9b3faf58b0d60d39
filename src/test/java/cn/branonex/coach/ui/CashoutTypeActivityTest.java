/*
 * Checks CashoutTypeActivity's titles and click routing against the wallet's binding state. With
 * neither Alipay nor WeChat bound, both titles carry the unbound marker and clicking Alipay goes
 * to VerifyPhoneActivity. After an Alipay account is set on the same wallet and
 * refreshBindingSummaries runs, the title drops the marker, the summary shows the account, and the
 * click opens CashoutActivity with type 1.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.AlipayInfo;
import cn.branonex.coach.model.Wallet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CashoutTypeActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void unboundGoesToVerifyPhoneBoundGoesToCashout() {
		// The activity reads this same wallet object, as the later refresh shows, so clearing the
		// bindings here changes what it displays.
		Wallet w = WalletTestSupport.loadWallet();
		w.setAlipayInfo(null);
		w.setWechatInfo(null);
		CashoutTypeActivity a = Robolectric.buildActivity(CashoutTypeActivity.class).setup().get();
		assertEquals("支付宝 (未绑定)", a.cashoutTypeAlipayTitle.getText().toString());
		assertEquals("微信 (未绑定)", a.cashoutTypeWechatTitle.getText().toString());
		TestSupport.click(a.cashoutTypeAlipay);
		assertEquals(VerifyPhoneActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		AlipayInfo ai = new AlipayInfo();
		ai.setAccount("coach@example.com");
		w.setAlipayInfo(ai);
		// Titles are set once, not observed, so they must be refreshed after the wallet changes.
		a.refreshBindingSummaries();
		assertEquals("支付宝", a.cashoutTypeAlipayTitle.getText().toString());
		assertEquals("已绑定 coach@example.com", a.cashoutTypeAlipaySummary.getText().toString());
		TestSupport.click(a.cashoutTypeAlipay);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(CashoutActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("type", 0));
	}
}
