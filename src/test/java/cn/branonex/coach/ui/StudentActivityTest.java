/*
 * Tests the student detail screen. StudentActivity.start builds the launch intent from an order
 * id. The test loads the detail from the server and dials the student's phone. It then marks the
 * licence as obtained, which updates the progress text, hides the sign button and broadcasts the
 * updated student. A second test checks that the refresh spinner stops when the detail request
 * fails offline.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Student;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** U3: student detail, started with its order id; marking the licence done. */
@RunWith(RobolectricTestRunner.class)
public class StudentActivityTest {
	@Test
	public void showsDetailAndMarksLicenceDone() {
		TestSupport.login();
		final List<Student> sent = new ArrayList<>();
		// LocalBroadcastManager is shared per application, so a receiver registered through a
		// throwaway activity still hears broadcasts that the student screen sends.
		LocalBroadcastManager.getInstance(Robolectric.setupActivity(Activity.class)).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				sent.add(i.<Student>getParcelableExtra("student"));
			}
		}, new IntentFilter("cn.branonex.coach.process_done"));
		Activity host = Robolectric.setupActivity(Activity.class);
		// The intent that start() sends from the host is picked up and used to build the student
		// screen, so its extras come from start() itself.
		StudentActivity.start(host, 204);
		StudentActivity a = Robolectric.buildActivity(StudentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		TestSupport.settle(1500);
		assertEquals("李娜", a.nameView.getText().toString());
		// The progress text counts the days since learning began, here three.
		assertEquals("已学车3天", a.processView.getText().toString());
		a.findViewById(R.id.stu_phone).performClick();
		// Tapping the phone row starts a dial intent with a tel: URI for the student's number.
		assertEquals("tel:13900000004", shadowOf(a).getNextStartedActivity().getDataString());
		TestSupport.settle(100); // ButterKnife drops a click that follows another before the looper runs
		a.signView.performClick();
		TestSupport.settle(1500);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		assertEquals("已拿证", a.processView.getText().toString());
		assertEquals(View.GONE, a.signView.getVisibility());
		// Exactly one broadcast is sent per successful marking.
		assertEquals(1, sent.size());
		// The broadcast student carries process 10, the same state as the licence-obtained text.
		assertEquals(10, sent.get(0).getProcess());
		assertTrue(sent.get(0).getName().equals("李娜"));
	}

	@Test
	public void networkErrorStopsSpinner() {
		TestSupport.login();
		StudentActivity[] a = new StudentActivity[1];
		TestSupport.offline(() -> {
			// Order 999 is requested while offline, so the detail request fails.
			a[0] = Robolectric.buildActivity(StudentActivity.class, new Intent().putExtra("order_id", 999L)).setup().get();
			TestSupport.settle(1500);
		});
		// The spinner must stop on failure too, not only on success.
		assertFalse(a[0].swipeRefreshLayout.isRefreshing());
	}
}
