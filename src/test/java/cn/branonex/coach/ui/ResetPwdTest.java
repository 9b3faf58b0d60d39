/*
 * Resets a coach's password by SMS through the phone, code and new-password screens, and also
 * checks each screen's input rules. setUp registers a fresh coach through the API, so each test
 * owns a known phone and old password. Logins made through loginCode then show which password the
 * server accepts. The screens are chained by replaying each started intent into the next screen,
 * as a real start would.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.RegisterResponse;
import com.android.volley.extend.ResponseListener;
import java.util.Random;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResetPwdTest {
	private String phone;

	/** A coach of this test's own, registered through the app's API with the password "oldpass1". */
	@Before
	public void setUp() {
		TestSupport.login();
		// A random 8-digit suffix after 139 gives an 11-digit phone that is unlikely to be
		// registered yet.
		phone = "139" + String.format("%08d", new Random().nextInt(100000000));
		// A code must be sent before registering, so the server has one to check. The reply itself
		// is not needed.
		CoachApi.addRequest(CoachApi.sendSmsCaptchaWithTimer(phone, false, new ResponseListener<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse r) {
			}
		}), "test");
		TestSupport.settle(1500);
		final int[] code = new int[1];
		// Registration uses the code the test server last issued for this phone.
		CoachApi.addRequest(CoachApi.register("测试教练", "oldpass1", phone, TestSupport.server().lastCode(phone), new ResponseListener<RegisterResponse>() {
			@Override
			public void onResponse(RegisterResponse r) {
				code[0] = r.getCode();
			}
		}), "test");
		TestSupport.settle(1500);
		// Code 1 means registration succeeded. Anything else stops the test before it starts.
		assertEquals(1, code[0]);
	}

	private static int loginCode(String phone, String password) {
		// Starting at -1 tells a missing reply apart from a refused login, which answers 0.
		final int[] code = {-1};
		CoachApi.addRequest(CoachApi.loginByPassword(phone, password, new ResponseListener<RegisterResponse>() {
			@Override
			public void onResponse(RegisterResponse r) {
				code[0] = r.getCode();
			}
		}), "test");
		TestSupport.settle(1500);
		return code[0];
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Asserts that the screen `from` started the expected class, then builds that screen from
		// the recorded intent.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void passwordChangedBySmsIsTheOneThatLogsIn() {
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		TestSupport.click(s.settingsChangePwd);
		ResetPwdPhoneActivity p = next(s, ResetPwdPhoneActivity.class);
		type(p, R.id.reset_pwd_phone, phone);
		p.findViewById(R.id.reset_pwd_phone_next).performClick();
		TestSupport.settle(1500);
		ResetPwdCodeActivity c = next(p, ResetPwdCodeActivity.class);
		TestSupport.settle(1000);
		TextView resend = c.findViewById(R.id.reset_pwd_code_resend);
		// One settled second after the code screen opens, the resend label must show a countdown
		// in the fifties and stay disabled.
		assertTrue(resend.getText().toString(), resend.getText().toString().matches("5\\ds后重发"));
		assertFalse(resend.isEnabled());
		type(c, R.id.reset_pwd_code, TestSupport.server().lastCode(phone));
		TestSupport.click(c.findViewById(R.id.reset_pwd_code_next));
		TestSupport.settle(1500);
		ResetPwdActivity r = next(c, ResetPwdActivity.class);
		type(r, R.id.reset_pwd_password, "newpass2");
		TestSupport.click(r.findViewById(R.id.reset_pwd_submit));
		TestSupport.settle(1500);
		assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
		assertTrue(r.isFinishing());
		assertTrue(c.isFinishing());
		assertTrue(p.isFinishing());
		assertTrue(s.isFinishing()); // logged out locally
		// The new password must log in and the old one must be refused.
		assertEquals(1, loginCode(phone, "newpass2"));
		assertEquals(0, loginCode(phone, "oldpass1"));
	}

	@Test
	public void resetScreensRefuseBadInput() {
		ResetPwdPhoneActivity p = Robolectric.buildActivity(ResetPwdPhoneActivity.class).setup().get();
		p.findViewById(R.id.reset_pwd_phone_next).performClick();
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		// Seven digits fail the format check, and no next screen may start.
		type(p, R.id.reset_pwd_phone, "1390000");
		p.findViewById(R.id.reset_pwd_phone_next).performClick();
		assertEquals("手机号码格式不对", ShadowToast.getTextOfLatestToast());
		TestSupport.settle(1000);
		assertNull(shadowOf(p).getNextStartedActivity());

		ResetPwdCodeActivity.start(p, phone);
		// The code screen is started directly for the registered phone, skipping the phone step.
		ResetPwdCodeActivity c = next(p, ResetPwdCodeActivity.class);
		TestSupport.click(c.findViewById(R.id.reset_pwd_code_next));
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		type(c, R.id.reset_pwd_code, "abc");
		TestSupport.click(c.findViewById(R.id.reset_pwd_code_next));
		TestSupport.settle(1500);
		assertEquals("验证码已过期，请重新获取", ShadowToast.getTextOfLatestToast()); // the code was used up by the registration
		assertNull(shadowOf(c).getNextStartedActivity());

		// The new-password screen gets a placeholder code because its checks fail before anything
		// is sent.
		ResetPwdActivity.start(c, phone, "000000");
		ResetPwdActivity r = next(c, ResetPwdActivity.class);
		TestSupport.click(r.findViewById(R.id.reset_pwd_submit));
		assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
		type(r, R.id.reset_pwd_password, "12345");
		TestSupport.click(r.findViewById(R.id.reset_pwd_submit));
		TestSupport.settle(1500);
		// Five characters are one short of the six-character minimum.
		assertEquals("密码至少6位", ShadowToast.getTextOfLatestToast());
		assertFalse(r.isFinishing());
		// After the refused input, the old password must still log in.
		assertEquals(1, loginCode(phone, "oldpass1"));
	}
}
