/*
 * Tests student search. One keyword is sent to two result fragments, one for each pager tab, and
 * each searches with its own type argument. Typing a new keyword replaces both lists. names()
 * flattens a fragment's list into the concatenated names of its Student rows. The second test
 * checks that after the activity is recreated, the adapter hands back the fragments that are
 * actually attached, and searching reaches them.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.branonex.coach.TestSupport;
import cn.branonex.coach.fragment.SearchResultFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U4: searching students; tab 0 searches learners (type 1), tab 1 licensed students (type 2). */
@RunWith(RobolectricTestRunner.class)
public class StudentSearchActivityTest {
	@Test
	public void searchesEachTabByItsType() {
		TestSupport.login();
		StudentSearchActivity a = Robolectric.buildActivity(StudentSearchActivity.class).setup().get();
		// Lets the pager create both tab fragments before the keyword is typed.
		TestSupport.settle(500);
		assertEquals(a.getString(cn.branonex.coach.R.string.on_leaning_driving), a.pagerAdapter.getPageTitle(0).toString());
		// Setting the text starts the search. There is no submit action.
		a.poiSearchKeyword.setText("feng");
		TestSupport.settle(1500);
		SearchResultFragment learning = a.pagerAdapter.getFragment(0), licensed = a.pagerAdapter.getFragment(1);
		assertEquals(1, learning.getArguments().getInt("type"));
		assertEquals(2, licensed.getArguments().getInt("type"));
		assertTrue(names(learning).contains("冯磊"));
		// An empty string means no Student rows, so this keyword matches only in the learning tab.
		assertEquals("", names(licensed));
		a.poiSearchKeyword.setText("wang");
		TestSupport.settle(1500);
		// The second keyword clears the earlier learning results instead of adding to them.
		assertEquals("", names(learning));
		assertTrue(names(licensed).contains("王强"));
	}

	@Test
	public void searchesShownPagesAfterRecreate() {
		TestSupport.login();
		org.robolectric.android.controller.ActivityController<StudentSearchActivity> c = Robolectric.buildActivity(StudentSearchActivity.class).setup();
		TestSupport.settle(500);
		// recreate() rebuilds the activity as a configuration change would, and the fragment
		// manager restores the old fragments.
		StudentSearchActivity a = c.recreate().get();
		a.poiSearchKeyword.setText("feng");
		TestSupport.settle(1500);
		// isAdded() shows that getFragment(0) returns the restored fragment, not a fresh one that
		// was never attached.
		assertTrue(a.pagerAdapter.getFragment(0).isAdded());
		assertTrue(names(a.pagerAdapter.getFragment(0)).contains("冯磊"));
	}

	private static String names(SearchResultFragment f) {
		StringBuilder b = new StringBuilder();
		android.widget.ListAdapter ad = ((android.widget.ListView) f.getView().findViewById(cn.branonex.coach.R.id.listview)).getAdapter();
		// Only Student items are counted. Any other adapter items are skipped.
		for (int i = 0; i < ad.getCount(); i++) if (ad.getItem(i) instanceof cn.branonex.coach.model.Student)
			b.append(((cn.branonex.coach.model.Student) ad.getItem(i)).getName());
		return b.toString();
	}
}
