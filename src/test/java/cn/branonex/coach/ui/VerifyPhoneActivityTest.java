/*
 * Tests the phone-verification screen. On opening it sends a code to the stored phone and shows a
 * countdown. The test submits an empty code, then a wrong one, which both keep the screen open,
 * and then the code the server sent, which finishes with RESULT_OK and returns it as "captcha".
 * Without a stored phone the screen closes at once.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.PrefsFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	/**
	 * Stores a user with the fixed id and the given phone, so a test can control whether a phone
	 * exists.
	 */
	private static void saveUser(String tel) {
		UserInfo u = new UserInfo();
		u.setId("10001");
		u.setTel(tel);
		PrefsFactory.getUserPrefs().saveUser(u);
	}

	@Test
	public void sendsCodeAndReturnsItWhenTheServerAcceptsIt() {
		VerifyPhoneActivity a = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
		TestSupport.settle(1500);
		// The description names the demo phone from TestSupport as the target.
		assertEquals("验证码已发送至 " + TestSupport.DEMO_PHONE, a.descView.getText().toString());
		assertFalse(a.sendView.isEnabled());
		// The resend button is disabled while counting down. The text matches 50s to 59s, so the
		// countdown has only just started.
		assertTrue(a.sendView.getText().toString().matches("5\\ds"));
		TestSupport.click(a.submitView);
		// An empty code is rejected locally with a toast before any request.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Reads the last code the server issued under the pay key for the demo phone.
		String code = TestSupport.server().lastCode("pay:" + TestSupport.DEMO_PHONE);
		// Picks a six-digit code that can't equal the real one. If the real code is 000000 it uses
		// 111111, otherwise 000000.
		a.codeView.setText(code.equals("000000") ? "111111" : "000000");
		TestSupport.click(a.submitView);
		TestSupport.settle(1500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.codeView.setText(code);
		TestSupport.click(a.submitView);
		TestSupport.settle(1500);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(code, shadowOf(a).getResultIntent().getStringExtra("captcha"));
	}

	@Test
	public void closesWithoutStoredPhone() {
		saveUser(null);
		VerifyPhoneActivity a = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
		assertTrue(a.isFinishing());
	}
}
