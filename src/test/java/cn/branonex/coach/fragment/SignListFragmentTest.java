/*
 * Hosts SignListFragment for today in a bare activity and marks it visible, as the pager would, so
 * it loads. It then checks that only the day's first plan is shown, that tapping a booked student
 * offers a call, and that a new page is inserted before the adapter's footer.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.TrainItem;
import cn.branonex.coach.model.json.TitleItem;
import cn.branonex.coach.ui.DelegatesListAdapter;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** U10: the RecyclerView sign list (first plan of the day) in a plain host, loaded once visible. */
@RunWith(RobolectricTestRunner.class)
public class SignListFragmentTest {
	/**
	 * Set by open(); the call test reads started intents from it.
	 */
	FragmentActivity host;

	private SignListFragment open() {
		TestSupport.login();
		host = Robolectric.setupActivity(FragmentActivity.class);
		// Today as Unix seconds.
		SignListFragment f = SignListFragment.newInstance(System.currentTimeMillis() / 1000);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		// The fragment loads only once marked visible; without this no request goes out within the
		// settle.
		f.setUserVisibleHint(true); // as the pager does for the page shown
		TestSupport.settle(2000);
		return f;
	}

	@Test
	public void showsFirstPlanOfTheDay() {
		SignListFragment f = open();
		String texts = TrainFragmentTest.texts(f.getView());
		assertTrue(texts, texts.contains("«科目二练车»") && !texts.contains("科目三模考"));
		// Three rows: the title row first, then the plan's two slots.
		assertEquals(3, f.planItems.size()); // the title row and the plan's two slots
		assertTrue(f.planItems.get(1) instanceof TrainItem && f.planItems.get(2) instanceof TrainItem);
		assertTrue(((RecyclerView) f.getView().findViewById(R.id.mutiRecyclerView)).getAdapter().getItemCount() >= 3);
	}

	@Test
	public void studentTapCallsAndAPageGoesBeforeFooter() {
		SignListFragment f = open();
		RecyclerView list = f.getView().findViewById(R.id.mutiRecyclerView);
		((ViewGroup) list.getChildAt(1).findViewById(R.id.dynamicSign)).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvPhone).performClick();
		assertEquals("tel:13900000001", shadowOf(host).getNextStartedActivity().getDataString());

		DelegatesListAdapter adapter = (DelegatesListAdapter) list.getAdapter();
		// With a footer the adapter has one row after the items, so an insertion must land before
		// it.
		adapter.setHasFooter(true);
		adapter.notifyDataSetChanged();
		// A one-element array, so the anonymous observer can write back the inserted position.
		int[] inserted = {-1};
		adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
			@Override
			public void onItemRangeInserted(int from, int count) {
				inserted[0] = from;
			}
		});
		f.showItems(Collections.singletonList(new TitleItem("次页")));
		// Worked example: three item rows occupy positions 0 to 2 and the footer sits at 3, so the
		// page is inserted at 3 and pushes the footer down.
		assertEquals(3, inserted[0]); // the page goes after the three rows, before the footer
	}
}
