/*
 * Loads QueryListFragment in the shared plain host and follows query 101 through quote-now, a
 * quote_success broadcast and ignore. Rows are looked up by id every time, since removals and
 * refreshes shift positions.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Query;
import cn.branonex.coach.ui.MyFeedbackActivity;
import cn.branonex.coach.ui.PointAnimationActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J8: the enquiry list with its tips; quote-now opens the quote form, a quote_success removes the row, ignore removes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class QueryListFragmentTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	/**
	 * Gives the adapter position of the query with that id, or -1 when none is listed.
	 */
	private static int row(QueryListFragment f, long id) {
		for (int i = 0; i < f.adapter.getCount(); i++) if (f.adapter.getItem(i).getId() == id) return i;
		return -1;
	}

	private static View rowView(QueryListFragment f, int pos) {
		// Builds a new row view without a convertView, so its buttons can be clicked whatever the
		// ListView has laid out.
		return f.adapter.getView(pos, null, f.listView);
	}

	@Test
	public void quoteNowAndIgnore() {
		QueryListFragment f = new QueryListFragment();
		AppCompatActivity a = QuotedFeedbackFragmentTest.host(f);
		TestSupport.settle(3000);
		assertFalse(f.tipsHelper.getTexts().isEmpty());
		int pos = row(f, 101);
		assertTrue(pos >= 0);
		Query q = f.adapter.getItem(pos);
		rowView(f, pos).findViewById(R.id.ask_item_quote_now).performClick();
		Intent form = shadowOf(a).getNextStartedActivity();
		assertEquals(MyFeedbackActivity.class.getName(), form.getComponent().getClassName());
		// The default of 0 makes an absent extra fail.
		assertEquals(101L, form.getLongExtra("query_id", 0));

		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).sendBroadcast(
				new Intent("cn.branonex.coach.quote_success").putExtra("id", 101L).putExtra("point", 10));
		TestSupport.settle(100);
		assertEquals(-1, row(f, 101));
		assertEquals(PointAnimationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// The broadcast removed 101 only from the local list, so a refresh from the server lists
		// it again for the ignore step.
		f.onRefresh();
		TestSupport.settle(1500);
		pos = row(f, 101);
		rowView(f, pos).findViewById(R.id.ask_item_ignore).performClick();
		TestSupport.settle(1500);
		assertEquals("忽略需求成功", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, row(f, 101));
		// A second refresh must still leave 101 out, which shows the ignore reached the server and
		// not just the list.
		f.onRefresh();
		TestSupport.settle(1500);
		assertEquals(-1, row(f, 101));
	}
}
