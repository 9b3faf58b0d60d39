/*
 * Logs in before each test, opens MainActivity on the mine tab and reads the MineFragment's text
 * views. The tests check that a user saved in prefs shows while the request queue is stopped, then
 * gives way to the server's profile and wallet once the queue runs. They also check that a
 * wallet-changed broadcast counts the balance up, and that each entry starts its screen with the
 * right extras.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.Wallet;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.ui.CommentsActivity;
import cn.branonex.coach.ui.MainActivity;
import cn.branonex.coach.ui.QRCodeActivity;
import cn.branonex.coach.ui.SettingsActivity;
import cn.branonex.coach.ui.WalletActivity;
import cn.branonex.coach.ui.WebActivity;
import java.text.DecimalFormat;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
	/**
	 * Set by open(); entriesOpenTheirScreens reads the started intents off it.
	 */
	private MainActivity main;

	@Before
	public void setUp() {
		TestSupport.login();
	}

	private MineFragment open() {
		// The extra selects the mine tab at launch; the fragment is then found by the tag the
		// activity gives it.
		main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra(MainActivity.EXTRA_DESTINATION, MainActivity.DESTINATION_TAB_MINE)).setup().get();
		return (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tag_mine");
	}

	private static String text(MineFragment f, int id) {
		return ((android.widget.TextView) f.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void summaryShowsCachedUserThenServerDataAndWallet() {
		UserInfo cached = new UserInfo();
		cached.setId("10001");
		cached.setName("缓存名");
		cached.setStudentCount(2);
		cached.setAvatar(TestSupport.server().base() + "/files/avatar-wang.png");
		PrefsFactory.getUserPrefs().saveUser(cached);
		// Stopped before open(), so the fragment's requests wait unsent and only the cached user
		// can be on screen.
		CoachApi.getClient().getRequestQueue().stop(); // hold the requests: the cached user shows before any answer
		MineFragment f = open();
		assertEquals("缓存名", text(f, R.id.mine_name));
		assertEquals("培训学员  2", text(f, R.id.mine_students));
		CoachApi.getClient().getRequestQueue().start();
		// Runs 3000 ms of app time, then waits with the clock held until the released requests are
		// answered.
		TestSupport.settle(3000);
		// Apart from the name, expected values are read back from what the replies stored, so the
		// test follows the server's seed data.
		UserInfo u = PrefsFactory.getUserPrefs().getUser();
		assertEquals("王教练", text(f, R.id.mine_name));
		assertEquals(u.getSchool(), text(f, R.id.mine_school));
		assertEquals("培训学时  " + u.getStudyCount(), text(f, R.id.mine_hours));
		assertEquals(u.getComments() + "评价", text(f, R.id.mine_comments_count));
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.mine_code_container).getVisibility());
		Wallet w = CustomApplication.getInstance().getWallet();
		// Two decimals with grouping: a balance of 1234.5 shows as "1,234.50".
		assertEquals(new DecimalFormat("#,##0.00").format(w.getBalance()), text(f, R.id.mine_money));
		assertEquals("本月成功招生" + w.getMonthlyRecruit() + "个，收到学员感谢费" + w.getMonthlyRedpack() + "次", text(f, R.id.mine_money_msg));
		// The shown balance is also kept as KEY_LAST_MONEY; the float is compared with a tolerance
		// of 0.001.
		assertEquals(w.getBalance(), PrefsFactory.getUserPrefs().getFloat(UserPrefs.KEY_LAST_MONEY, 0), 0.001);
		// a changed wallet is counted up to the new balance
		w.setBalance(w.getBalance() + 60);
		android.support.v4.content.LocalBroadcastManager.getInstance(CustomApplication.getInstance()).sendBroadcast(new Intent("cn.branonex.coach.wallet_changed"));
		shadowOf(Looper.getMainLooper()).idle();
		// The count-up runs on the app clock, so settle advances it before the final text is read.
		TestSupport.settle(3000);
		assertEquals(new DecimalFormat("#,##0.00").format(w.getBalance()), text(f, R.id.mine_money));
	}

	@Test
	public void cachedUserWithoutAvatarIsShown() {
		UserInfo cached = new UserInfo();
		cached.setName("无头像");
		// Only a name is set, with no id, avatar or counts.
		PrefsFactory.getUserPrefs().saveUser(cached);
		CoachApi.getClient().getRequestQueue().stop(); // the cached user shows before any answer
		// The queue is stopped, so the name can only come from prefs.
		assertEquals("无头像", text(open(), R.id.mine_name));
	}

	@Test
	public void entriesOpenTheirScreens() {
		MineFragment f = open();
		// The fragment's requests are answered first, so the clicks act on the loaded screen.
		TestSupport.settle(2000);
		// Pairs of view id and the Activity it must start, clicked in this order; the help entry
		// comes last and leaves its intent in i for the extra checks below.
		Object[][] entries = {{R.id.mine_settings, SettingsActivity.class}, {R.id.mine_comments, CommentsActivity.class},
				{R.id.mine_code, QRCodeActivity.class}, {R.id.mine_wallet, WalletActivity.class}, {R.id.mine_wallet_help, WebActivity.class}};
		Intent i = null;
		for (Object[] e : entries) {
			f.getView().findViewById((Integer) e[0]).performClick();
			// Runs the posted re-enable of Butter Knife's debounce, so the next click in the loop
			// is not swallowed.
			shadowOf(Looper.getMainLooper()).idle();
			i = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) e[1]).getName(), i.getComponent().getClassName());
		}
		assertEquals("奖励规则", i.getStringExtra("title"));
		assertEquals(main.getString(R.string.html_reward_rules), i.getStringExtra("url"));
		// The default is true, so false proves the extra was set to false.
		assertFalse(i.getBooleanExtra("extra_show_share", true));
	}
}
