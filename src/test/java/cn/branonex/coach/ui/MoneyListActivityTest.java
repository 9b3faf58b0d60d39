/*
 * Loads the coach's money records after login and checks that each amount shows a sign, a space
 * and a two-decimal number. Load more must not append rows that are already shown. Refresh must
 * rebuild the same count, and a null reply to the listener must leave the list alone.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyListActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void refreshShowsRecordsAndLoadMoreAppendsNoDuplicates() {
		MoneyListActivity a = Robolectric.buildActivity(MoneyListActivity.class).setup().get();
		// Polls until the first page arrives instead of waiting a fixed time.
		TestSupport.await(() -> a.adapter.getCount() > 0);
		int n = a.adapter.getCount();
		assertTrue(n >= 3);
		TextView money = a.adapter.getView(0, null, a.listView).findViewById(R.id.m_item_num);
		// For example "+ 12.50" or "- 3.00".
		assertTrue(money.getText().toString().matches("[+-] \\d+\\.\\d\\d"));

		a.onLoadMore();
		TestSupport.settle(1500);
		// An unchanged count after load more means no row already shown was appended again.
		assertEquals(n, a.adapter.getCount());
		a.onRefresh();
		TestSupport.settle(1500);
		assertEquals(n, a.adapter.getCount());
		new MoneyListResponseListener(a, true).onResponse(null); // an empty reply keeps the list
		assertEquals(n, a.adapter.getCount());
	}
}
