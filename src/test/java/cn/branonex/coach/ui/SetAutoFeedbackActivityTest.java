/*
 * Tests the auto-quote settings screen for the item the list hands it, which is read from the
 * intent the list starts for result. Opening checks the fee against the school's range and then
 * against whole-number parsing. A valid open returns the item with status 1 and its fee. Reopening
 * shows a save button, and closing returns status 0.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.AutoFeedbackItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: set auto-quote for the item handed over by the list; open sends status 1, close status 0; the range check. */
@RunWith(RobolectricTestRunner.class)
public class SetAutoFeedbackActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	private static Intent openFromList() {
		// The list loads its items from the server before a row can be picked.
		AutoFeedbackListActivity list = Robolectric.buildActivity(AutoFeedbackListActivity.class).setup().get();
		TestSupport.settle(1500);
		list.listview.performItemClick(null, 2, 0); // the C2 row under the header
		// The intent the list starts for result carries the item as the feedback extra, so the
		// screen gets exactly what the list hands it.
		return shadowOf(list).getNextStartedActivityForResult().intent;
	}

	@Test
	public void openThenClose() {
		SetAutoFeedbackActivity a = Robolectric.buildActivity(SetAutoFeedbackActivity.class, openFromList()).setup().get();
		EditText fee = (EditText) a.findViewById(R.id.set_auto_fb_fee);
		// 100 lies below the school's range of 2500 to 9500, so the range message must appear and
		// the screen stay open.
		fee.setText("100");
		a.findViewById(R.id.set_auto_fb_open).performClick();
		TestSupport.settle(50); // lets ButterKnife's click debounce re-enable clicks
		assertEquals("你的驾校已设置报价区间，请输入2500-9500之间的数字", ShadowToast.getTextOfLatestToast());
		assertTrue(!a.isFinishing());

		// 6000 is inside the range, so the screen must finish with RESULT_OK and return the item
		// with status 1 and fee 6000.
		fee.setText("6000");
		a.findViewById(R.id.set_auto_fb_open).performClick();
		TestSupport.settle(1500);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		AutoFeedbackItem on = shadowOf(a).getResultIntent().getParcelableExtra("feedback");
		assertEquals(1, on.getStatus());
		assertEquals(6000, on.getFee());

		// Opening the same row again reads the now-open item, whose button must say 保存 (save)
		// instead of open.
		SetAutoFeedbackActivity b = Robolectric.buildActivity(SetAutoFeedbackActivity.class, openFromList()).setup().get();
		assertEquals("保存", ((android.widget.TextView) b.findViewById(R.id.set_auto_fb_open)).getText().toString());
		b.findViewById(R.id.set_auto_fb_close).performClick();
		TestSupport.settle(1500);
		// Closing must return the item with status 0.
		assertEquals(0, ((AutoFeedbackItem) shadowOf(b).getResultIntent().getParcelableExtra("feedback")).getStatus());
	}

	@Test
	public void openStopsOnNumbersThatDoNotParse() {
		Intent open = openFromList();
		AutoFeedbackItem item = open.getParcelableExtra("feedback");
		// A minimum fee of 0 is treated as no range, so the input reaches the parse checks instead
		// of the range check.
		item.setMinFee(0); // no school fee range
		SetAutoFeedbackActivity a = Robolectric.buildActivity(SetAutoFeedbackActivity.class, open.putExtra("feedback", item)).setup().get();
		((EditText) a.findViewById(R.id.set_auto_fb_fee)).setText("4800.5");
		a.findViewById(R.id.set_auto_fb_open).performClick();
		TestSupport.settle(1500);
		assertEquals("学车费用格式不正确", ShadowToast.getTextOfLatestToast());
		((EditText) a.findViewById(R.id.set_auto_fb_fee)).setText("4800");
		((EditText) a.findViewById(R.id.set_auto_fb_onboard)).setText("1.5");
		a.findViewById(R.id.set_auto_fb_open).performClick();
		TestSupport.settle(1500);
		assertEquals("上车时间格式不正确", ShadowToast.getTextOfLatestToast());
		assertTrue(!a.isFinishing());
	}
}
