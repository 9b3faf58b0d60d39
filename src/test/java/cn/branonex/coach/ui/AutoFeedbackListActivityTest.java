/*
 * With a logged-in coach, opens AutoFeedbackListActivity, waits for its two rows from the server
 * and clicks the first. It checks that the click starts SetAutoFeedbackActivity for a result, with
 * that row's item as the "feedback" extra. Feeding a changed item back as the result must update
 * the adapter's row without another load.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.AutoFeedbackItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J9: the auto-quote list; a row (under the header) opens the setting screen and its result updates the row. */
@RunWith(RobolectricTestRunner.class)
public class AutoFeedbackListActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void rowOpensSettingAndResultUpdatesRow() {
		AutoFeedbackListActivity a = Robolectric.buildActivity(AutoFeedbackListActivity.class).setup().get();
		TestSupport.settle(1500);
		ListView list = (ListView) a.findViewById(R.id.listview);
		assertEquals(2, a.adapter.getCount());
		// List position 1 is adapter item 0 because the header occupies position 0.
		list.performItemClick(null, 1, 0); // position 0 is the header
		Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
		AutoFeedbackItem item = started.getParcelableExtra("feedback");
		assertEquals(SetAutoFeedbackActivity.class.getName(), started.getComponent().getClassName());
		// Equal cert types show the extra carries the clicked row's item.
		assertEquals(a.adapter.getItem(0).getCertType(), item.getCertType());

		item.setStatus(1);
		item.setFee(3333);
		// receiveResult calls onActivityResult synchronously, so the row is checked with no
		// settle.
		shadowOf(a).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("feedback", item));
		assertEquals(1, a.adapter.getItem(0).getStatus());
		assertEquals(3333, a.adapter.getItem(0).getFee());
	}
}
