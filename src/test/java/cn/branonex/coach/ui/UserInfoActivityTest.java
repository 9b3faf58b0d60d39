/*
 * Tests the profile screen. Opened from settings, it shows the name, school and licence type from
 * the server. Editing the description returns a result, the screen saves it, updates the shown
 * text and notifies prefs listeners. A fresh screen with no local copy then shows the saved
 * description from the server. The second test checks that with nothing stored, the avatar pick
 * still starts a crop while the service and description rows open nothing.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.prefs.PrefsFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void showsProfileAndEditedDescriptionIsShownNextTime() {
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The profile screen is reached through the settings row, so that navigation path is
		// tested as well.
		TestSupport.click(s.llInfo);
		Intent open = shadowOf(s).getNextStartedActivity();
		assertEquals(UserInfoActivity.class.getName(), open.getComponent().getClassName());
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class, open).setup().get();
		TestSupport.settle(1500);
		assertEquals("王教练", a.userinfoName.getText().toString());
		assertEquals("阳光驾校", a.userinfoSchool.getText().toString());
		assertEquals("C1", a.userinfoCertType.getText().toString());

		// nanoTime makes the description unique, so the later server check can't pass on a value
		// left from an earlier run.
		String desc = "耐心教学 " + System.nanoTime();
		java.util.List<cn.branonex.coach.model.UserInfo> told = new java.util.ArrayList<>(); // a screen that listens for profile changes
		// The method reference adds every UserInfo the prefs publish. The check later reads only
		// the last one.
		PrefsFactory.getUserPrefs().addListener(told::add);
		TestSupport.click(a.findViewById(cn.branonex.coach.R.id.userinfo_desc_container));
		Intent edit = shadowOf(a).getNextStartedActivity();
		assertEquals(RecruitDescActivity.class.getName(), edit.getComponent().getClassName());
		// Simulates the description editor returning RESULT_OK with the new text under "desc".
		shadowOf(a).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("desc", desc));
		TestSupport.settle(1500);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(desc, a.userinfoDesc.getText().toString());
		// The listener's latest profile stores the description as the coach info's promise.
		assertEquals(desc, told.get(told.size() - 1).getCoachInfo().getPromise());

		PrefsFactory.getUserPrefs().saveUser(null); // drop the local copy: the next screen shows the server's
		UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		TestSupport.settle(1500);
		assertEquals(desc, again.userinfoDesc.getText().toString());
	}

	@Test
	public void rowsAndAvatarPickWithoutStoredProfile() {
		// Clears every stored pref, then drops the user, so the screen runs with no local profile.
		PrefsFactory.getUserPrefs().getPrefs().edit().clear().commit();
		PrefsFactory.getUserPrefs().saveUser(null);
		UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
		// Calls onActivityResult directly with the pick request code and a file URI, as the
		// gallery would return it.
		a.onActivityResult(cn.branonex.coach.utils.PhotoTaker.REQUEST_PICK, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("file:///sdcard/a.jpg")));
		assertNotNull(shadowOf(a).getNextStartedActivity()); // the crop
		TestSupport.click(a.findViewById(cn.branonex.coach.R.id.userinfo_service_layout));
		TestSupport.click(a.findViewById(cn.branonex.coach.R.id.userinfo_desc_container));
		// The only started activity was the crop, already consumed above, so neither row opened a
		// screen.
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
