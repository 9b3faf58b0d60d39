/*
 * Opens the quote screen for an enquiry with its id, point and cert type, then waits for the
 * school's fee range. submit then drives the fee and boarding-days checks in order. Typing a fee
 * updates the shown real fee, with the school favour subtracted. A real submission finishes the
 * screen and broadcasts quote_success with the id and point. After that, QuotedFeedbackFragment,
 * hosted in a bare AppCompatActivity, must list the quoted enquiry.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.fragment.QuotedFeedbackFragment;
import cn.branonex.coach.model.Feedback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7: quoting an enquiry (query_id, point, cert_type); the fee checks; the quote then shows in my quoted list. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedbackActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	private static MyFeedbackActivity start(long queryId) {
		// query_id is a long, while point and cert_type are ints; point 10 comes back in the
		// broadcast.
		Intent i = new Intent().putExtra("query_id", queryId).putExtra("point", 10).putExtra("cert_type", 2);
		MyFeedbackActivity a = Robolectric.buildActivity(MyFeedbackActivity.class, i).setup().get();
		// Waits for the school's price range, which sets the fee hint and the limits checked on
		// submit.
		TestSupport.settle(2000);
		return a;
	}

	private static String submit(MyFeedbackActivity a, String fee, String days) {
		((EditText) a.findViewById(R.id.my_feedback_fee)).setText(fee);
		((EditText) a.findViewById(R.id.my_feedback_onboard)).setText(days);
		a.findViewById(R.id.my_feedback_submit).performClick();
		TestSupport.settle(50); // lets ButterKnife's click debounce re-enable clicks
		// Returns the latest toast, so each call shows which check stopped the submit.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void feeChecks() {
		MyFeedbackActivity a = start(0);
		assertEquals("2000-9000", ((EditText) a.findViewById(R.id.my_feedback_fee)).getHint().toString());
		assertEquals("请输入学费", submit(a, "", "3"));
		// 9001 is one above the 2000-9000 range, so the range message shows. 2000 itself passes,
		// and the next call reaches the empty-days check.
		assertEquals("你的驾校已设置报价区间，请输入2000-9000之间的数字", submit(a, "9001", "3"));
		assertEquals("请输入上车时间", submit(a, "2000", ""));
		// the school favor (200) comes off the fee typed; not above it shows "--"
		((EditText) a.findViewById(R.id.my_feedback_fee)).setText("5000");
		assertEquals("4800", ((TextView) a.findViewById(R.id.my_feedback_real_fee)).getText().toString());
		((EditText) a.findViewById(R.id.my_feedback_fee)).setText("150");
		assertEquals("--", ((TextView) a.findViewById(R.id.my_feedback_real_fee)).getText().toString());
	}

	@Test
	public void submittedQuoteAppearsInQuotedList() {
		List<Intent> got = new ArrayList<>();
		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				got.add(i);
			}
		}, new IntentFilter("cn.branonex.coach.quote_success"));
		MyFeedbackActivity a = start(102);
		// 5000 is within the range and 3 days are given, so the quote is actually sent.
		submit(a, "5000", "3");
		TestSupport.settle(1500);
		assertTrue(a.isFinishing());
		assertEquals(102L, got.get(0).getLongExtra("id", 0));
		assertEquals(10, got.get(0).getIntExtra("point", 0));

		QuotedFeedbackFragment f = QuotedFeedbackFragment.newInstance();
		// commitNow attaches the fragment at once, so its view exists when the list is read after
		// the wait.
		Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get()
				.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		TestSupport.settle(3000);
		android.widget.ListView list = (android.widget.ListView) f.getView().findViewById(R.id.listview);
		List<String> names = new ArrayList<>();
		// Only Feedback items are read, because the adapter may hold rows of other types.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object o = list.getAdapter().getItem(i);
			if (o instanceof Feedback) names.add(((Feedback) o).getQuery().getName());
		}
		// The names go into the failure message, so a missing entry shows what was listed instead.
		assertTrue(names.toString(), names.contains("吴敏"));
	}
}
