/*
 * Loads the logged-in coach's comments and checks that the list fills and shows the expected first
 * comment. It then feeds a null reply straight into CommentsLoadCallback to prove that an empty
 * answer leaves the adapter's count unchanged.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Comment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommentsActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void listsTheCoachsComments() {
		CommentsActivity a = Robolectric.buildActivity(CommentsActivity.class).setup().get();
		// The wait covers both the request and the row layout, since child views are counted
		// below.
		TestSupport.settle(2000);
		assertTrue(a.adapter.getCount() >= 3);
		assertEquals("一次通过科目二，感谢", ((Comment) a.adapter.getItem(0)).getComment());
		assertTrue(a.listView.getChildCount() > 0);
		int n = a.adapter.getCount();
		new CommentsLoadCallback(a, true).onResponse(null); // an empty reply keeps the list
		assertEquals(n, a.adapter.getCount());
	}
}
