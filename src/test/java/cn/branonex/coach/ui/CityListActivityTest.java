/*
 * Drives the registration pickers one after another, because each picker only sees what the
 * previous one put in its intent. pickCity opens the city list, waits for it to load, and taps the
 * first province and then its first sub-city. The tests then build SchoolActivity and
 * FieldActivity from the intents that were started, and hand each result back with receiveResult.
 * A second test types in a school that is not listed through SubmitSchoolActivity, and its two
 * empty-input toasts are checked before the submit succeeds.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.model.BisSchool;
import cn.branonex.coach.model.Field;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Registration pickers: province, city, then a school of that city (or a school typed in), then its training field. */
@RunWith(RobolectricTestRunner.class)
public class CityListActivityTest {
	@Before
	public void setUp() {
		// Prepares the server side before each test. No login is done here, unlike the other
		// screens' tests.
		TestSupport.server();
	}

	private static CityListActivity pickCity() {
		CityListActivity a = Robolectric.buildActivity(CityListActivity.class).setup().get();
		// Waits for the province list to load; a click before that would land on an empty list.
		TestSupport.settle(1500);
		ListView provinces = (ListView) a.findViewById(R.id.city_listview);
		// The position is offset by the header count, so the click hits the first real row rather
		// than a header.
		provinces.performItemClick(null, provinces.getHeaderViewsCount(), 0); // 北京
		// The sub list fills only after the province click's data arrives, so a second wait is
		// needed before tapping it.
		TestSupport.settle(500);
		((ListView) a.findViewById(R.id.city_sub_list)).performItemClick(null, 0, 0); // 朝阳区
		return a;
	}

	@Test
	public void picksCitySchoolAndField() {
		CityListActivity a = pickCity();
		// Picking a city starts SchoolActivity for a result; that intent carries the chosen city's
		// id and is reused to build the school screen.
		ShadowActivity.IntentForResult toSchool = shadowOf(a).getNextStartedActivityForResult();
		assertEquals("110105", toSchool.intent.getStringExtra("city_id"));

		SchoolActivity s = Robolectric.buildActivity(SchoolActivity.class, toSchool.intent).setup().get();
		TestSupport.settle(1500);
		((ListView) s.findViewById(android.R.id.list)).performItemClick(null, 0, 0);
		// Separately built activities don't pass results to each other, so the school screen's
		// code and intent are handed back by hand. The city list then sets its own OK result
		// holding both the city and the school.
		shadowOf(a).receiveResult(toSchool.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		BisCity city = shadowOf(a).getResultIntent().getParcelableExtra("city");
		BisSchool school = shadowOf(a).getResultIntent().getParcelableExtra("school");
		assertEquals("朝阳区", city.getName());
		assertEquals("阳光驾校", school.getName());

		// The field screen gets the school's field list under the key "FILED", spelled as it
		// stands. Position 1 picks the second field.
		FieldActivity f = Robolectric.buildActivity(FieldActivity.class, new Intent().putExtra("FILED", school.getFields())).setup().get();
		((ListView) f.findViewById(android.R.id.list)).performItemClick(null, 1, 0);
		assertEquals("东坝训练场", ((Field) shadowOf(f).getResultIntent().getParcelableExtra("FILED")).getFieldName());
	}

	@Test
	public void submitsSchoolNotListed() {
		// Built directly from a city id without waiting for a list, since only the add-school
		// button is used.
		SchoolActivity s = Robolectric.buildActivity(SchoolActivity.class, new Intent().putExtra("city_id", "110100")).setup().get();
		s.onAddSchoolClick(null);
		ShadowActivity.IntentForResult toSubmit = shadowOf(s).getNextStartedActivityForResult();
		SubmitSchoolActivity sub = Robolectric.buildActivity(SubmitSchoolActivity.class, toSubmit.intent).setup().get();
		View submit = sub.findViewById(R.id.submit_school_submit);
		// The first submit has both inputs empty, which shows that the school name is checked
		// before the field name.
		submit.performClick();
		assertEquals("请输入驾校名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		sub.schoolInput.setText("新星驾校");
		submit.performClick();
		assertEquals("请输入训练场名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		sub.fieldInput.setText("南场");
		submit.performClick();
		// The typed field comes back as the first field of the new school.
		shadowOf(s).receiveResult(toSubmit.intent, shadowOf(sub).getResultCode(), shadowOf(sub).getResultIntent());
		BisSchool school = shadowOf(s).getResultIntent().getParcelableExtra("school");
		assertEquals("新星驾校", school.getName());
		assertEquals("南场", school.getFields().get(0).getFieldName());
	}
}
