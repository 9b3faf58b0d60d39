/*
 * Tests the recruiting info screen, which starts a description screen and a district screen for
 * result and shows what they return. The child helper replays each started child intent into its
 * own screen, lets the test act on it, then feeds the child's result code and intent back to the
 * parent. Submit first demands a description, then a district, and only then sends, shows the
 * success toast and finishes.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.UserInfo;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J14: recruiting info with its district and description screens; the submit checks; completeRecruit. */
@RunWith(RobolectricTestRunner.class)
public class RecruitInfoActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	/** Runs the child screen the parent started, lets act drive it, and hands its result back. */
	private static <T extends Activity> T child(RecruitInfoActivity parent, Class<T> type, java.util.function.Consumer<T> act) {
		// This takes the last intent the parent started for result and asserts it targets the
		// expected screen.
		ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		ActivityController<T> c = Robolectric.buildActivity(type, started.intent).setup();
		// Lets the child load its data, such as the district list, before act uses it.
		TestSupport.settle(1500);
		act.accept(c.get());
		// Finishing first matches the real flow, where the result is read once the child closes.
		c.get().finish();
		// The original intent is passed back so the parent's onActivityResult sees its own
		// request, along with the child's code and data.
		shadowOf(parent).receiveResult(started.intent, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
		return c.get();
	}

	@Test
	public void pickDistrictAndDescThenSubmit() {
		// The user carries only city id 110100, the city whose districts the district screen
		// lists.
		UserInfo user = new Gson().fromJson("{\"city_id\":\"110100\"}", UserInfo.class);
		RecruitInfoActivity a = Robolectric.buildActivity(RecruitInfoActivity.class, new Intent().putExtra("user", user)).setup().get();
		// With nothing filled in, the description check must fire before the district check.
		a.findViewById(R.id.recruit_info_submit).performClick();
		assertEquals("请补充招生说明", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.recruit_info_desc_layout).performClick();
		child(a, RecruitDescActivity.class, d -> {
			((EditText) d.findViewById(R.id.recruit_desc_edit)).setText("周末班，包接送");
			d.findViewById(R.id.recruit_desc_save).performClick();
		});
		a.findViewById(R.id.recruit_info_submit).performClick();
		assertEquals("请补充招生区域", ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.recruit_info_place_layout).performClick();
		// The first row after any header views is picked, and it must come back as the district
		// 朝阳区.
		child(a, RecruitDistrictActivity.class, d -> d.listView.performItemClick(null, d.listView.getHeaderViewsCount(), 0));
		assertEquals("朝阳区", ((TextView) a.findViewById(R.id.recruit_info_place)).getText().toString());
		// The description saved earlier must survive the second child's round trip.
		assertEquals("周末班，包接送", ((TextView) a.findViewById(R.id.recruit_info_desc)).getText().toString());

		a.findViewById(R.id.recruit_info_submit).performClick();
		// Gives the server's reply time to produce the success toast and finish the screen.
		TestSupport.settle(1500);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
