/*
 * Hosts NotificationListFragment in the plain activity that QuotedFeedbackFragmentTest provides
 * and waits for the server's list. It then adds a header view and clicks ListView positions, so
 * the fragment's item handler receives positions shifted by the header.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.ui.WebActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: my notifications; a row opens its url; with a header the tapped row is the header-adjusted one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationListFragmentTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void rowOpensItsUrlPastTheHeader() {
		NotificationListFragment f = NotificationListFragment.newInstance();
		AppCompatActivity a = QuotedFeedbackFragmentTest.host(f);
		TestSupport.settle(1500);
		// At least two rows are needed, because position 2 past one header is adapter row 1.
		assertTrue(f.adapter.getCount() >= 2);
		assertEquals("招生助手", f.adapter.getItem(0).getFrom().getName());

		// Added after loading, so the handler must take getHeaderViewsCount away itself.
		f.listView.addHeaderView(new TextView(a));
		f.listView.performItemClick(null, 0, 0); // the header opens nothing
		assertNull(shadowOf(a).getNextStartedActivity());
		// With one header, position 2 maps to adapter item 1, whose url the intent must carry.
		f.listView.performItemClick(null, 2, 0);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(f.adapter.getItem(1).getUrl(), web.getStringExtra("url"));
	}
}
