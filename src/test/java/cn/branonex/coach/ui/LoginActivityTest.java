/*
 * Exercises phone login. A valid number sends an SMS code and starts a countdown on the send
 * button; the voice-code option appears a few seconds in, and when the countdown ends the button
 * is re-enabled with the "重新获取" label. Submitting the code last issued for the number saves the
 * tokens and the user, broadcasts login success, opens MainActivity and finishes. A wrong code
 * leaves the token unset. The phone number is checked before any request, and listeners given null
 * replies leave the screen unchanged.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.dialog.VoiceAlertDialog;
import cn.branonex.coach.prefs.PrefsFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/**
	 * The same demo number is used in every test, so lastCode can look up the code sent to it.
	 */
	private static final String PHONE = TestSupport.DEMO_PHONE;

	@Before
	public void setUp() {
		TestSupport.server();
	}

	private LoginActivity open() {
		return Robolectric.buildActivity(LoginActivity.class).setup().get();
	}

	@Test
	public void smsCodeStartsCountdownAndVoiceCodeShowsDialog() {
		LoginActivity a = open();
		a.loginPhone.setText(PHONE);
		TestSupport.click(a.mTvSend);
		// Polls until the button disables, which means the send succeeded and the countdown began.
		TestSupport.await(() -> !a.mTvSend.isEnabled());
		// The label already reads 59s. After 4 more seconds it reads 55s.
		assertEquals("59s", a.mTvSend.getText().toString());
		assertFalse(a.mTvSend.isEnabled());
		assertEquals(View.GONE, a.mVoice.getVisibility());
		TestSupport.settle(4000);
		assertEquals("55s", a.mTvSend.getText().toString());
		// The voice option is GONE right after sending and appears by 55s.
		assertEquals(View.VISIBLE, a.mVoice.getVisibility());
		TestSupport.click(a.mVoice);
		// About a second passes for the voice request before its dialog is checked.
		TestSupport.settle(1100);
		assertTrue(ShadowDialog.getLatestDialog() instanceof VoiceAlertDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Another 56 seconds takes the countdown from 55s past zero, so the button is enabled
		// again with the retry label.
		TestSupport.settle(56000);
		assertEquals("重新获取", a.mTvSend.getText().toString());
		assertTrue(a.mTvSend.isEnabled());
	}

	@Test
	public void phoneIsCheckedBeforeAnyRequest() {
		LoginActivity a = open();
		// An empty number is refused with a toast when the send button is clicked.
		a.loginPhone.setText("");
		TestSupport.click(a.mTvSend);
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Ten digits, one short of a mobile number, is refused as badly formatted on submit.
		a.loginPhone.setText("1380000000");
		TestSupport.click(a.mBtSubmit);
		assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
		TestSupport.settle(1500);
		// The send button is still enabled after the wait, so no countdown started.
		assertTrue(a.mTvSend.isEnabled());
	}

	@Test
	public void loginWithCodeSavesTokensAndOpensMain() {
		LoginActivity a = open();
		final boolean[] got = new boolean[1];
		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got[0] = true;
			}
		}, new IntentFilter("cn.branonex.coach.receiver_login_success"));
		a.loginPhone.setText(PHONE);
		TestSupport.click(a.mTvSend);
		TestSupport.settle(1500);
		// Reads back the code issued for this number, so the login uses a real code.
		a.loginCode.setText(TestSupport.server().lastCode(PHONE));
		TestSupport.click(a.mBtSubmit);
		TestSupport.settle(3000);
		assertTrue(got[0]);
		assertNotNull(PrefsFactory.getUserPrefs().getAcToken());
		assertTrue(PrefsFactory.getUserPrefs().isTokenValid());
		assertEquals("王教练", PrefsFactory.getUserPrefs().getUser().getName());
		assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void wrongCodeShowsServerMessage() {
		LoginActivity a = open();
		a.loginPhone.setText(PHONE);
		TestSupport.click(a.mTvSend);
		TestSupport.settle(1500);
		String code = TestSupport.server().lastCode(PHONE);
		// Picks a code that always differs from the issued one.
		a.loginCode.setText(code.equals("000000") ? "111111" : "000000");
		TestSupport.click(a.mBtSubmit);
		TestSupport.settle(1500);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(PrefsFactory.getUserPrefs().getAcToken());
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
	}

	@Test
	public void emptyRepliesLeaveTheScreenAsItWas() {
		LoginActivity a = open();
		// Both listeners are given null as an empty reply. The send button must stay enabled, no
		// token may be saved, and the screen must stay open.
		new LoginSendCodeListener(a, false).onResponse(null);
		new LoginUserInfoListener(a, null).onResponse(null);
		assertTrue(a.mTvSend.isEnabled());
		assertNull(PrefsFactory.getUserPrefs().getAcToken());
		assertFalse(a.isFinishing());
	}

	@Test
	public void agreementOpensWebPage() {
		LoginActivity a = open();
		a.showAgreement(null);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("服务协议", i.getStringExtra("title"));
		assertEquals(LoginActivity.AGREEMENT_URL, i.getStringExtra("url"));
		// The default passed is true, so false proves the extra was set explicitly.
		assertFalse(i.getBooleanExtra("extra_show_share", true));
	}
}
