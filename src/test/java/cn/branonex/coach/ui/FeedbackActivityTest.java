/*
 * Opens the quote detail for a feedback id and checks the loaded name, price and operation bar. It
 * then marks the student not interested through the confirm dialog and expects the bar to hide. It
 * also checks that the location link opens MapActivity with the location text. The offline test
 * checks that a failed pull stops the spinner and keeps the content visible, and that both
 * listeners take null replies without finishing the screen.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J5: quote detail started with feedback_id; "not interested" through the confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void showsQuoteAndMarksStudentNotInterested() {
		// The id is put as a long extra.
		Intent i = new Intent().putExtra("feedback_id", 401L);
		FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, i).setup().get();
		TestSupport.settle(1500);
		assertEquals("郑浩", ((TextView) a.findViewById(R.id.quote_stu_name)).getText().toString());
		assertEquals("4600元", ((TextView) a.findViewById(R.id.quote_price)).getText().toString());
		assertEquals(View.VISIBLE, a.findViewById(R.id.feedback_operation).getVisibility());

		a.findViewById(R.id.feedback_not_interest).performClick();
		// A short wait lets the confirm dialog show before its positive button is fetched.
		TestSupport.settle(100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle(1500);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		// Once the update succeeds, the bar holding the not-interested action is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.feedback_operation).getVisibility());

		a.findViewById(R.id.quote_l_add).performClick();
		TestSupport.settle(50); // lets ButterKnife's click debounce re-enable clicks
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("朝阳区亮马桥", map.getStringExtra("location"));
	}

	@Test
	public void networkErrorStopsSpinnerAndEmptyRepliesAreBorne() {
		// The one-element array lets the lambda hand the activity it builds out of offline, so it
		// can be checked afterwards.
		FeedbackActivity[] a = new FeedbackActivity[1];
		TestSupport.offline(() -> {
			a[0] = Robolectric.buildActivity(FeedbackActivity.class, new Intent().putExtra("feedback_id", 999L)).setup().get();
			a[0].onRefresh(); // a pull: its spinner starts before its request fails
			TestSupport.settle(1500);
		});
		// Even though the request failed, the spinner must stop and the root view must stay
		// visible.
		assertFalse(a[0].swipeRefreshLayout.isRefreshing());
		assertEquals(View.VISIBLE, a[0].rootView.getVisibility());
		new FeedbackResponseListener(a[0]).onResponse(null);
		new FeedbackSubmitListener(a[0]).onResponse(null);
		assertFalse(a[0].isFinishing());
	}
}
