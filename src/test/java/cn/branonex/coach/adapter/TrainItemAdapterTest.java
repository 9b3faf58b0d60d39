/*
 * Builds TrainItem lists from JSON timed against the current clock and checks the status text
 * TrainItemAdapter gives each row. It also checks the visibility of the pass and fail marks on the
 * sheet that onSignClick opens. Times are Unix seconds, so a slot's place relative to now decides
 * its state.
 */
package cn.branonex.coach.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.model.SignRecord;
import cn.branonex.coach.model.TrainItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Rules of the training tab: slot state texts, when a mock exam may be marked. */
@RunWith(RobolectricTestRunner.class)
public class TrainItemAdapterTest {
	/**
	 * NOW is whole seconds at class load and DAY is seconds per day; a test runs within seconds,
	 * so offsets of an hour keep their side of NOW.
	 */
	static final long NOW = System.currentTimeMillis() / 1000, DAY = 86400;

	/**
	 * The sign window opens 1800 s (30 minutes) before start and closes at end; signs is spliced
	 * in raw, so an empty string gives an empty sign_list.
	 */
	static String slot(long start, long end, String signs) {
		return "{\"start_time\":" + start + ",\"end_time\":" + end + ",\"sign_start_time\":" + (start - 1800)
				+ ",\"sign_end_time\":" + end + ",\"sign_list\":[" + signs + "]}";
	}

	static final String BOOKED = "{\"appointment_id\":\"x1\",\"name\":\"甲\",\"tel\":\"13900000099\",\"sign\":1,\"pass\":0}";

	@Test
	public void slotStateTexts() {
		// Four slots, matched to want by index: future with no booking, future and booked, started
		// 600 s ago with an hour left, and ended an hour ago.
		String json = "[" + slot(NOW + 3600, NOW + 7200, "") + "," + slot(NOW + 3600, NOW + 7200, BOOKED) + ","
				+ slot(NOW - 600, NOW + 3600, BOOKED) + "," + slot(NOW - 7200, NOW - 3600, BOOKED) + "]";
		List<TrainItem> items = new Gson().fromJson(json, new TypeToken<List<TrainItem>>() {}.getType());
		Activity host = Robolectric.setupActivity(Activity.class);
		TrainItemAdapter a = new TrainItemAdapter(host, items);
		String[] want = {"无人预约", "未开始", "正在培训", "已完成"};
		for (int i = 0; i < want.length; i++) assertEquals(want[i], status(a, i, host));
		// Exam mode changes only the text of the running slot, which is rechecked below.
		a.setMode(TrainItemAdapter.MODE_EXAM);
		assertEquals("正在模考", status(a, 2, host));
	}

	private static String status(TrainItemAdapter a, int i, Activity host) {
		View row = a.getView(i, null, new FrameLayout(host));
		return ((TextView) row.findViewById(R.id.tvSignStatus)).getText().toString();
	}

	@Test
	public void examMarkOnlyInExamModeOnTodaysSlot() {
		Activity host = Robolectric.setupActivity(Activity.class);
		SignRecord r = new Gson().fromJson(BOOKED, SignRecord.class);
		// A null list is enough here, since only onSignClick is used and no row is drawn.
		TrainItemAdapter a = new TrainItemAdapter(host, null);
		a.setMode(TrainItemAdapter.MODE_EXAM);
		assertEquals(View.VISIBLE, markVisibility(a, NOW, r));
		// NOW + DAY is the same time tomorrow, so it is not today's slot and the marks stay
		// hidden.
		assertEquals(View.GONE, markVisibility(a, NOW + DAY, r));
		// Mode 1 is a non-exam mode, so the marks stay hidden even on today's slot.
		a.setMode(1);
		assertEquals(View.GONE, markVisibility(a, NOW, r));
	}

	private static int markVisibility(TrainItemAdapter a, long start, SignRecord r) {
		a.onSignClick(start, start + 3600, r);
		View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// Both marks must always share one visibility, so the caller checks only one.
		assertEquals(sheet.findViewById(R.id.tvQualified).getVisibility(), sheet.findViewById(R.id.tvFail).getVisibility());
		return sheet.findViewById(R.id.tvQualified).getVisibility();
	}
}
