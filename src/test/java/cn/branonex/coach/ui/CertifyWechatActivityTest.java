/*
 * With WeChat marked as installed through a system property and the wallet's WeChat binding
 * cleared, clicking WeChat on CashoutTypeActivity leads through phone verification to a WeChat
 * auth request. The test plays WeChat's answer by starting the intent the app sent, which resolves
 * to WeChatEntryActivity, then waits for the type screen to open CertifyWechatActivity. Binding
 * there must store an openid in both the cached and server wallets, and the type screen's summary
 * must then show the WeChat user name.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.WechatUserInfo;
import com.dratetia.share.platform.WeChatEntryActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CertifyWechatActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
		WalletTestSupport.loadWallet().setWechatInfo(null);
		// The app reads this property as WeChat being installed; tearDown clears it so other tests
		// see the default.
		System.setProperty("coach.wechat.installed", "true");
	}

	@After
	public void tearDown() {
		System.clearProperty("coach.wechat.installed");
	}

	@Test
	public void wechatAuthReachesCashoutTypeAndBinds() {
		CashoutTypeActivity t = Robolectric.buildActivity(CashoutTypeActivity.class).setup().get();
		TestSupport.click(t.cashoutTypeWechat);
		Intent verify = shadowOf(t).getNextStartedActivity();
		shadowOf(t).receiveResult(verify, Activity.RESULT_OK, WalletTestSupport.verifyPhone());
		TestSupport.settle(100);
		// WeChat answers the app's entry activity, which hands the code on as login_wechat_success
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// A non-null targetActivity means the intent matched an activity-alias whose target is
		// WeChatEntryActivity.
		assertEquals(WeChatEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
		Robolectric.buildActivity(WeChatEntryActivity.class, answer).setup();
		Intent[] started = {null};
		// getNextStartedActivity consumes the intent, so the lambda keeps it in the array the
		// moment it appears.
		TestSupport.await(() -> (started[0] = shadowOf(t).getNextStartedActivity()) != null);
		Intent next = started[0];
		assertEquals(CertifyWechatActivity.class.getName(), next.getComponent().getClassName());

		CertifyWechatActivity c = Robolectric.buildActivity(CertifyWechatActivity.class, next).setup().get();
		// The screen shows the name of the WeChat user it received.
		String name = c.wechatUser.getUsername();
		assertEquals(name, c.certifyWechatName.getText().toString());
		TestSupport.click(c.findViewById(R.id.certify_wechat_go));
		TestSupport.await(c::isFinishing);
		assertEquals("绑定微信账号成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		WechatUserInfo bound = CustomApplication.getInstance().getWallet().getWechatInfo();
		assertNotNull(bound.getOpenid());
		assertEquals(bound.getOpenid(), WalletTestSupport.loadWallet().getWechatInfo().getOpenid());
		// Feeding the result back refreshes the type screen's summary with the bound name.
		shadowOf(t).receiveResult(next, Activity.RESULT_OK, null);
		assertEquals("已绑定 " + name, t.cashoutTypeWechatSummary.getText().toString());
	}
}
