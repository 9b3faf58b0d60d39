/*
 * Opens an order detail by order_id and checks the loaded number, student name, pickup text and
 * operation bar. It then fails the order through the dialog: the order_failed broadcast must carry
 * id 214, the bar hides, and a refresh reads the failed status back. The offline test checks that
 * a failed pull stops the spinner and leaves the order root visible.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.Order;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J11: order detail (order_id) with its pickup text (type 2 is the shuttle); failing the order through the dialog. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	/**
	 * Reads a TextView's text by id, since several fields are compared.
	 */
	private static String text(OrderActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void showsOrderAndSetsItFailed() {
		List<Order> failed = new ArrayList<>();
		// Registered before the screen opens, so the broadcast sent after the dialog is confirmed
		// is caught.
		LocalBroadcastManager.getInstance(CustomApplication.getInstance()).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				failed.add((Order) i.getParcelableExtra("order"));
			}
		}, new IntentFilter("cn.branonex.coach.order_failed"));
		OrderActivity a = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("order_id", 214L)).setup().get();
		TestSupport.settle(1500);
		assertEquals("NO20240004", text(a, R.id.order_no));
		assertEquals("周宁", text(a, R.id.order_q__name));
		assertEquals("班车接送", text(a, R.id.order_f_pickup));
		assertEquals(View.VISIBLE, a.findViewById(R.id.order_operation).getVisibility());

		a.findViewById(R.id.order_fail).performClick();
		// Gives the dialog time to show before its positive button is fetched.
		TestSupport.settle(100);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestSupport.settle(1500);
		assertEquals(214L, failed.get(0).getId());
		assertEquals(View.GONE, a.findViewById(R.id.order_operation).getVisibility());
		a.onRefresh(); // the server keeps the new status
		TestSupport.settle(1500);
		// After reloading, the status must read as failed.
		assertEquals("已流失", text(a, R.id.order_status));
	}

	@Test
	public void networkErrorStopsSpinnerAndShowsRoot() {
		// The one-element array lets the lambda hand the built activity out of offline.
		OrderActivity[] a = new OrderActivity[1];
		TestSupport.offline(() -> {
			a[0] = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("order_id", 999L)).setup().get();
			a[0].onRefresh(); // a pull: its spinner starts before its request fails
			TestSupport.settle(1500);
		});
		// Although the request failed, the spinner must stop and the order root must stay visible.
		assertFalse(a[0].swipeRefreshLayout.isRefreshing());
		assertEquals(View.VISIBLE, a[0].orderRoot.getVisibility());
	}
}
