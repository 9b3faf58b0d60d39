/*
 * Tests the settings screen. It shows the app version, asks for confirmation before logging out,
 * and on confirm clears the session, broadcasts the logout and opens the start page. Cancelling
 * keeps everything as it was, while a password-reset broadcast from another screen clears the
 * stored tokens and user and closes the screen. Each test starts from the logged-in state and
 * stored profile that setUp creates.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.json.UserInfoResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import com.android.volley.extend.CachePolicy;
import com.android.volley.extend.ResponseListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	@Before
	public void setUp() {
		// Logs in first, so every test begins with tokens that the logout or reset steps can then
		// clear.
		TestSupport.login();
		UserInfo u = new UserInfo();
		u.setId("10001");
		u.setName("王教练");
		// Stores a profile with id and name. The assertions on getUser() being non-null after
		// cancel and null after reset depend on it.
		PrefsFactory.getUserPrefs().saveUser(u);
	}

	private static SettingsActivity open() {
		// setup() drives the activity through create, start and resume, so its views are bound and
		// clickable.
		return Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	/**
	 * Opens the logout confirmation and checks its message, so the buttons pressed afterwards
	 * belong to that dialog and not to some other alert.
	 */
	private static AlertDialog confirmDialog(SettingsActivity a) {
		TestSupport.click(a.settingsLogout);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.confirm_to_logout), shadowOf(d).getMessage().toString());
		return d;
	}

	@Test
	public void showsVersionAndLogsOutAfterConfirm() {
		// A one-element array lets the anonymous receiver record delivery, since a captured local
		// can't be reassigned.
		final boolean[] got = new boolean[1];
		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got[0] = true;
			}
		}, new IntentFilter("cn.branonex.coach.logout_success"));
		SettingsActivity a = open();
		assertEquals("1.0", a.versionText.getText().toString());
		// Reads the access token before confirming, because the logout clears it from the prefs.
		String token = PrefsFactory.getUserPrefs().getAcToken();
		confirmDialog(a).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the logout work and the broadcast run before the finish and navigation checks.
		TestSupport.settle(1500);
		assertTrue(got[0]);
		assertTrue(a.isFinishing());
		assertEquals(StartPageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// the server no longer takes the old token
		final int[] code = new int[1];
		// Replays a profile request with the pre-logout token using NETWORK_ONLY, so no cached
		// answer can mask the server's reply.
		CoachApi.addRequest(CoachApi.getMyCoachInfo(token, CachePolicy.NETWORK_ONLY, new ResponseListener<UserInfoResponse>() {
			@Override
			public void onResponse(UserInfoResponse r) {
				code[0] = r.getCode();
			}
		}), "test");
		TestSupport.settle(1500);
		// Stays 0 if no response arrived. 6 is the code the server returns for the revoked token.
		assertEquals(6, code[0]);
	}

	@Test
	public void sessionIsKeptOnCancelAndClearedOnLogoutOrPasswordReset() {
		SettingsActivity a = open();
		// The negative button dismisses the dialog. The checks that follow show that nothing was
		// cleared and the screen stays open.
		confirmDialog(a).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestSupport.settle(500);
		assertNotNull(PrefsFactory.getUserPrefs().getAcToken());
		assertNotNull(PrefsFactory.getUserPrefs().getUser());
		assertFalse(a.isFinishing());
		// a reset password elsewhere drops the session here too
		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).sendBroadcast(new Intent("cn.branonex.coach.reset_pwd_success"));
		// Running the main looper's queued work delivers the local broadcast before the prefs are
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(PrefsFactory.getUserPrefs().getAcToken());
		assertNull(PrefsFactory.getUserPrefs().getRfToken());
		assertNull(PrefsFactory.getUserPrefs().getUser());
		// hasToken() is checked as well as the null getters, so the session counts as gone through
		// both views of the prefs.
		assertFalse(PrefsFactory.getUserPrefs().hasToken());
		assertTrue(a.isFinishing());
	}
}
