package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.TrainItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** U10: the RecyclerView sign list (first plan of the day) in a plain host, loaded once visible. */
@RunWith(RobolectricTestRunner.class)
public class SignListFragmentTest {
	@Test
	public void showsFirstPlanOfTheDay() {
		TestSupport.login();
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		SignListFragment f = SignListFragment.newInstance(System.currentTimeMillis() / 1000);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		f.setUserVisibleHint(true); // as the pager does for the page shown
		TestSupport.settle(2000);
		String texts = TrainFragmentTest.texts(f.getView());
		assertTrue(texts, texts.contains("«科目二练车»") && !texts.contains("科目三模考"));
		assertEquals(3, f.planItems.size()); // the title row and the plan's two slots
		assertTrue(f.planItems.get(1) instanceof TrainItem && f.planItems.get(2) instanceof TrainItem);
		assertTrue(((android.support.v7.widget.RecyclerView) f.getView().findViewById(cn.branonex.coach.R.id.mutiRecyclerView)).getAdapter().getItemCount() >= 3);
	}
}
