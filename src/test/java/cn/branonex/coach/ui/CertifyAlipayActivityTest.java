/*
 * Tests two flows. First, from CashoutTypeActivity, a successful phone verification leads to
 * CertifyAlipayActivity, which refuses an empty account and binds a trimmed one. The account then
 * appears in the cached and server wallets, the screen returns RESULT_OK, and the type screen's
 * summary shows it. Second, VerifyPhoneActivity's resend wait: opening it sends a code, and
 * reopening within the wait sends none. The server is kept so its last code can be read.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.server.ApiServer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertifyAlipayActivityTest {
	private ApiServer server;

	@Before
	public void setUp() {
		server = TestSupport.server();
		TestSupport.login();
		WalletTestSupport.loadWallet();
	}

	@Test
	public void bindsAlipayAfterPhoneVerification() {
		CashoutTypeActivity t = Robolectric.buildActivity(CashoutTypeActivity.class).setup().get();
		t.startPhoneVerification(1);
		Intent verify = shadowOf(t).getNextStartedActivity();
		// The verification result carries the captcha, which the Alipay screen needs for binding.
		shadowOf(t).receiveResult(verify, Activity.RESULT_OK, WalletTestSupport.verifyPhone());
		Intent next = shadowOf(t).getNextStartedActivity();
		assertEquals(CertifyAlipayActivity.class.getName(), next.getComponent().getClassName());

		CertifyAlipayActivity c = Robolectric.buildActivity(CertifyAlipayActivity.class, next).setup().get();
		TestSupport.click(c.findViewById(R.id.certify_alipay_go));
		assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
		// The surrounding spaces must be trimmed; the stored account below has none.
		c.account.setText(" coach@example.com ");
		TestSupport.click(c.findViewById(R.id.certify_alipay_go));
		TestSupport.await(c::isFinishing);
		assertEquals("绑定支付宝账号成功", ShadowToast.getTextOfLatestToast());
		assertEquals("coach@example.com", CustomApplication.getInstance().getWallet().getAlipayInfo().getAccount());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		// Feeding the bind result back makes the type screen refresh its summary.
		shadowOf(t).receiveResult(next, Activity.RESULT_OK, null);
		assertEquals("已绑定 coach@example.com", t.cashoutTypeAlipaySummary.getText().toString());
		assertEquals("coach@example.com", WalletTestSupport.loadWallet().getAlipayInfo().getAccount());
	}

	@Test
	public void verifyPhoneWaitsBeforeResend() {
		VerifyPhoneActivity v = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
		// The send button turns off once a code has been sent, so the wait ends when the first
		// send has run.
		TestSupport.await(() -> !v.sendView.isEnabled());
		String code = server.lastCode("pay:" + TestSupport.DEMO_PHONE);
		// reopened within the 60 s wait: no new code, the send button stays off
		VerifyPhoneActivity again = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
		TestSupport.settle(1500);
		assertEquals(code, server.lastCode("pay:" + TestSupport.DEMO_PHONE));
		assertFalse(again.sendView.isEnabled());
	}
}
