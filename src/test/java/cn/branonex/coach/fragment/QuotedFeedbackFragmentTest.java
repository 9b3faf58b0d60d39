/*
 * Hosts QuotedFeedbackFragment in a bare activity, waits for the seeded quotes and checks that
 * clicking quote 401 starts FeedbackActivity with its id. It then feeds
 * FeedbackListResponseListener a reply with no page and a null reply, and checks that the list is
 * enabled again.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Feedback;
import cn.branonex.coach.model.json.FeedbackResponse;
import cn.branonex.coach.ui.FeedbackActivity;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J6: my quoted list in a plain host; a row opens the quote detail. */
@RunWith(RobolectricTestRunner.class)
public class QuotedFeedbackFragmentTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	/**
	 * Shared with the other fragment tests: commitNow adds the fragment at once, so its view
	 * exists when this returns.
	 */
	static AppCompatActivity host(Fragment f) {
		AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		return a;
	}

	@Test
	public void listsQuotesAndOpensDetail() {
		QuotedFeedbackFragment f = QuotedFeedbackFragment.newInstance();
		AppCompatActivity a = host(f);
		TestSupport.settle(3000);
		// Stays -1 if 401 is absent, which the assertion below reports.
		int row = -1;
		for (int i = 0; i < f.adapter.getCount(); i++) if (f.adapter.getItem(i).getId() == 401) row = i;
		assertTrue("seed quote 401 listed", row >= 0);
		Feedback fb = f.adapter.getItem(row);
		assertEquals("郑浩", fb.getQuery().getName());
		// ListView positions count headers, so the adapter row plus the header count is the
		// position the click handler receives.
		f.listView.performItemClick(null, row + f.listView.getHeaderViewsCount(), 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(401L, next.getLongExtra("feedback_id", 0));
		// a success with no page, and a reply with no body, leave the list usable
		f.listView.setEnabled(false);
		new FeedbackListResponseListener(f, false).onResponse(new Gson().fromJson("{\"code\":1}", FeedbackResponse.class));
		new FeedbackListResponseListener(f, false).onResponse(null);
		assertTrue(f.listView.isEnabled());
	}
}
