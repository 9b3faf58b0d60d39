/*
 * Covers the logged-in main screen. Switching tabs shows and hides one fragment per tag without
 * adding it again, and the student tab follows the saved user's bind_open. Start-up refreshes a
 * token near expiry, loads the wallet, broadcasts the change, and runs an update check that starts
 * DownloadService. A destination extra or a drivingcoach deep link routed through
 * SchemeRouterActivity decides what opens, and back must be pressed twice to exit.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.service.DownloadService;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	private static MainActivity open(Intent i) {
		return Robolectric.buildActivity(MainActivity.class, i).setup().get();
	}

	@Test
	public void tabsAddEachFragmentOnceAndStudentTabFollowsBindOpen() {
		MainActivity a = open(null);
		FragmentManager fm = a.getSupportFragmentManager();
		// With no intent, the train tab is selected and its fragment is shown.
		assertTrue(a.tabTrain.isSelected());
		Fragment train = fm.findFragmentByTag("tag_train");
		assertTrue(train.isVisible());
		TestSupport.settle(2000); // the coach info from the server has bind_open 1
		assertEquals(View.VISIBLE, a.tabStudent.getVisibility());
		TestSupport.click(a.tabMine);
		assertTrue(a.tabMine.isSelected());
		assertFalse(a.tabTrain.isSelected());
		assertTrue(fm.findFragmentByTag("tag_mine").isVisible());
		// Switching tabs hides the old fragment rather than removing it.
		assertTrue(train.isHidden());
		TestSupport.click(a.tabTrain);
		// The same instance comes back and only two fragments exist, so each tab's fragment was
		// added once.
		assertSame(train, fm.findFragmentByTag("tag_train"));
		assertTrue(train.isVisible());
		assertTrue(fm.findFragmentByTag("tag_mine").isHidden());
		assertEquals(2, fm.getFragments().size());
		UserInfo u = new UserInfo();
		u.setId("10001");
		u.setBindOpen(0);
		// Saving a user with bind_open 0 and calling updateStudentTabVisibility hides the student
		// tab without recreating the screen.
		PrefsFactory.getUserPrefs().saveUser(u);
		a.updateStudentTabVisibility();
		assertEquals(View.GONE, a.tabStudent.getVisibility());
	}

	@Test
	public void startUpRefreshesTokenNearExpiry() {
		UserPrefs p = PrefsFactory.getUserPrefs();
		String ac = p.getAcToken();
		// The expiry is in seconds, set one day ahead. isTokenValid is already false for it, which
		// is what makes start-up request a new token.
		p.saveTokens(ac, p.getRfToken(), System.currentTimeMillis() / 1000 + 86400);
		assertFalse(p.isTokenValid());
		open(null);
		TestSupport.settle(2000);
		// A different access token replaces the old one and is valid afterwards.
		assertNotEquals(ac, p.getAcToken());
		assertTrue(p.isTokenValid());
		assertNotNull(CustomApplication.getInstance().getWallet());
	}

	@Test
	public void startUpLoadsWalletAndChecksUpdate() {
		final boolean[] changed = new boolean[1];
		// Registered before the screen opens, so the wallet_changed broadcast sent at start-up is
		// caught.
		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				changed[0] = true;
			}
		}, new IntentFilter("cn.branonex.coach.wallet_changed"));
		MainActivity a = open(null);
		TestSupport.settle(2000);
		assertNotNull(CustomApplication.getInstance().getWallet());
		assertTrue(changed[0]);
		assertEquals(View.VISIBLE, a.mineIndicator.getVisibility()); // balance differs from the stored 0
		// the stand-in server offers version 9999: the download service gets its path
		Intent s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		// The update check starts DownloadService with a path to the offered apk under the files
		// directory.
		assertEquals(DownloadService.class.getName(), s.getComponent().getClassName());
		assertTrue(s.getStringExtra("path"), s.getStringExtra("path").endsWith("/files/coach-9.9.9.apk"));
		// The stored app_last_update_time must lie more than 29 minutes past now.
		assertTrue(a.getPrefs().getLong("app_last_update_time", 0) > System.currentTimeMillis() + 29 * 60000L);
	}

	@Test
	public void webDestinationOpensWebPageWithAllExtras() {
		// The web destination must pass the title and url on to WebActivity, while the main screen
		// still selects the train tab.
		Intent i = new Intent().putExtra(MainActivity.EXTRA_DESTINATION, "destination_web").putExtra("title", "T").putExtra("url", "http://x.example/");
		MainActivity a = open(i);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("T", web.getStringExtra("title"));
		assertEquals("http://x.example/", web.getStringExtra("url"));
		assertTrue(a.tabTrain.isSelected());
	}

	@Test
	public void deepLinkOpensMineTab() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("drivingcoach://user/home"));
		// Resolving through the package manager checks that the drivingcoach scheme maps to
		// SchemeRouterActivity.
		assertEquals(SchemeRouterActivity.class.getName(),
				RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
		SchemeRouterActivity r = Robolectric.buildActivity(SchemeRouterActivity.class, view).setup().get();
		// The router finishes at once and hands off to MainActivity, which then opens on the mine
		// tab.
		assertTrue(r.isFinishing());
		Intent main = shadowOf(r).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		MainActivity a = open(main);
		assertTrue(a.tabMine.isSelected());
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("tag_mine").isVisible());
		// An unknown path still finishes the router but starts nothing.
		SchemeRouterActivity other = Robolectric.buildActivity(SchemeRouterActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("drivingcoach://user/other"))).setup().get();
		assertTrue(other.isFinishing());
		assertNull(shadowOf(other).getNextStartedActivity());
	}

	@Test
	public void backTwiceExits() {
		MainActivity a = open(null);
		// The first back press only shows the press-again toast; the second one finishes the
		// screen.
		a.onBackPressed();
		assertEquals(a.getString(cn.branonex.coach.R.string.msg_press_back_to_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}
}
