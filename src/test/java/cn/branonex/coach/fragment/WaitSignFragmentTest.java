/*
 * Tests WaitSignFragment and WaitSignAdapter: orders waiting for sign-up loaded from the server in
 * a bare FragmentActivity, the confirm-then-mark-failed flow, tolerance of reply listeners given
 * no body and of visibility set before the view exists, avatar reset on recycled rows, and the
 * days-waiting label. The last two build the adapter straight from Gson-parsed orders, so rows
 * render without the server. Row text is read with TrainFragmentTest.texts.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.adapter.WaitSignAdapter;
import cn.branonex.coach.model.Order;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** U1: orders waiting for sign-up, in a plain host; the days-waiting text. */
@RunWith(RobolectricTestRunner.class)
public class WaitSignFragmentTest {

	/**
	 * Linear search by order id, returning -1 when absent, so tests do not depend on where the
	 * server places an order.
	 */
	private static int indexOf(WaitSignAdapter a, long id) {
		for (int i = 0; i < a.getCount(); i++) if (a.getItem(i).getId() == id) return i;
		return -1;
	}

	@Test
	public void listsWaitingOrdersAndMarksOneFailed() {
		TestSupport.login();
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		WaitSignFragment f = WaitSignFragment.newInstance();
		// commitNow attaches the fragment synchronously, so listView exists before the load
		// settles.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		TestSupport.settle(1500);
		int i = indexOf(f.adapter, 213);
		String row = TrainFragmentTest.texts(f.adapter.getView(i, null, f.listView));
		// The row text doubles as the failure message, showing what was rendered.
		assertTrue(row, row.contains("«钱程»") && row.contains("«已等待"));
		// getView builds a fresh row for position i, and clicking its fail button runs the same
		// listener the on-screen row would.
		f.adapter.getView(i, null, f.listView).findViewById(R.id.wait_sign_item_fail).performClick();
		TestSupport.settle(200);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(host.getString(R.string.sign_failed_msg), org.robolectric.Shadows.shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.settle(1500);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// The order is looked up again by id because the list may be reloaded after the change; it
		// must now report status 2.
		assertEquals(2, f.adapter.getItem(indexOf(f.adapter, 213)).getStatus());
	}

	@Test
	public void visibleBeforeItsViewAndRepliesWithNoBody() {
		WaitSignFragment f = WaitSignFragment.newInstance();
		f.setUserVisibleHint(true); // a pager may mark its page visible before the view exists
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		// Disabled first, so the next line shows the list listener enables it again even for a
		// reply with no body.
		f.listView.setEnabled(false);
		new WaitSignListResponseListener(f, true).onResponse(null);
		assertTrue(f.listView.isEnabled());
		// The status listener must also accept a null reply without throwing.
		new SetOrderStatusListener(f).onResponse(null);
		f.listView.setHasMore(false); // a short page hides the footer (no "no more" text here) ...
		f.listView.setHasMore(true); // ... and a full page after a refresh shows it again
		// loadMoreContainer is private to the list view, so it is read by reflection.
		assertEquals(View.VISIBLE, ((View) ReflectionHelpers.getField(f.listView, "loadMoreContainer")).getVisibility());
	}

	@Test
	public void recycledFailedRowDropsTheOtherAvatar() {
		// Two failed orders: the first has an avatar URL, the second has none.
		List<Order> orders = new Gson().fromJson("[{\"id\":1,\"status\":2,\"requirement\":{\"name\":\"甲\",\"avatar\":\"http://x/a1.png\"}},"
				+ "{\"id\":2,\"status\":2,\"requirement\":{\"name\":\"乙\"}}]", new TypeToken<List<Order>>() {}.getType());
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		WaitSignAdapter a = new WaitSignAdapter(host, orders);
		a.setExpanded(true);
		// Position 1 is bound into the view made for position 0, so its avatar view first held the
		// other order's image.
		View row = a.getView(1, a.getView(0, null, new FrameLayout(host)), new FrameLayout(host));
		// Binding an order without an avatar must replace the previous controller, not leave the
		// other image in the recycled row.
		assertFalse(String.valueOf(((SimpleDraweeView) row.findViewById(R.id.failed_item_avatar)).getController()).contains("a1.png"));
	}

	@Test
	public void daysWaitingText() {
		long now = System.currentTimeMillis() / 1000;
		// ctime is in epoch seconds: one order created now, one 36 hours ago.
		List<Order> orders = new Gson().fromJson("[{\"id\":1,\"status\":0,\"ctime\":" + now + ",\"requirement\":{\"name\":\"甲\"}},"
				+ "{\"id\":2,\"status\":0,\"ctime\":" + (now - 36 * 3600) + ",\"requirement\":{\"name\":\"乙\"}}]",
				new TypeToken<List<Order>>() {}.getType());
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		WaitSignAdapter a = new WaitSignAdapter(host, orders);
		// A fresh order already reads one day and 36 hours reads two, so a partial day counts as a
		// whole one.
		String[] want = {"已等待1天", "已等待2天"};
		for (int i = 0; i < 2; i++)
			assertTrue(TrainFragmentTest.texts(a.getView(i, null, new FrameLayout(host))).contains("«" + want[i] + "»"));
	}
}
