/*
 * Drives MainActivity's training tab under Robolectric against the local API server from
 * TestSupport. It checks the day tabs, the plans and slot rows of each day's SignPlanFragment, the
 * contact sheet with mock-exam marking, and the reload after onActivityResult. setUp pins the
 * server clock to 11:00 local time and syncs the app's offset, and tearDown undoes both, so the
 * time-dependent seed data reads the same at any hour. Tests log in or register a fresh coach and
 * then call open(). today(), row() and selectPlan() then reach into the first pager page, and
 * texts() flattens visible text for matching.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.ActivityItem;
import cn.branonex.coach.model.json.BaseResponse;
import cn.branonex.coach.model.json.ExamResponse;
import cn.branonex.coach.model.json.RegisterResponse;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.ui.MainActivity;
import cn.branonex.coach.view.LoadingView;
import com.android.volley.extend.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** R1–R4, R6: the training tab of MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TrainFragmentTest {
	MainActivity activity;

	@Before
	public void setUp() {
		TestSupport.server();
		// the server's clock stands at 11:00 today, inside the seed's 10:00-12:00 mock exam, whatever the hour of the run
		long eleven = java.time.LocalDate.now().atTime(11, 0).atZone(java.time.ZoneId.systemDefault()).toEpochSecond();
		// The offset is 11:00 today minus the current epoch second, both in seconds; a run at
		// 15:30 gives -16200, moving the server clock back four and a half hours.
		System.setProperty("coach.server.clockOffset", String.valueOf(eleven - System.currentTimeMillis() / 1000));
		// Must run after the property is set, so the offset the app syncs already reflects the
		// shifted server clock.
		cn.branonex.coach.utils.TimeSyncUtils.syncServerTime(); // as the start page does
	}

	@org.junit.After
	public void tearDown() {
		// Clearing the property puts the server back on real time for tests that follow.
		System.clearProperty("coach.server.clockOffset");
		cn.branonex.coach.utils.TimeSyncUtils.serverTimeOffset = 0; // other tests in this sandbox read the server time
	}

	private TrainFragment open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 2500 ms lets the date-list request and the first page's plan request answer before the
		// fragments are looked up by tag.
		TestSupport.settle(2500);
		return (TrainFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_train");
	}

	private SignPlanFragment today(TrainFragment f) {
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<item id>", so this
		// finds the page whose item id is the one the adapter now gives position 0.
		return (SignPlanFragment) f.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpContainer + ":" + f.pagerAdapter.getItemId(0));
	}

	/**
	 * Concatenates the text of every visible TextView in depth-first order, each wrapped in «», so
	 * an assertion can require two fields to sit next to each other in a given order.
	 */
	public static String texts(View v) {
		StringBuilder b = new StringBuilder();
		collect(v, b);
		return b.toString();
	}

	private static void collect(View v, StringBuilder b) {
		// An INVISIBLE or GONE view adds nothing and its children are not visited, so text in a
		// hidden branch never matches.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) b.append('«').append(((TextView) v).getText()).append('»');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
	}

	/** The slot row of the selected plan at list row index i (after the header view). */
	private View row(SignPlanFragment f, int i) {
		// ListView children are the laid-out rows starting with the headers, so row i is offset by
		// the header count; this holds while the list sits at its top.
		return f.listView.getChildAt(f.listView.getHeaderViewsCount() + i);
	}

	private void selectPlan(SignPlanFragment f, int index) {
		// Header children are the plan buttons in order; clicking one selects that plan, and 200
		// ms lets the slot list rebuild.
		f.headerContainer.getChildAt(index).performClick();
		TestSupport.settle(200);
	}

	@Test
	public void showsOneTabPerDayTodayFirst() {
		TestSupport.login();
		TrainFragment f = open();
		assertEquals(View.VISIBLE, f.contentView.getVisibility());
		assertTrue(f.mTabLayout.getTabCount() >= 3);
		// The first tab is labelled today followed by a newline and the date; the others are a
		// weekday and an MM-dd date, as the regex requires.
		assertTrue(String.valueOf(f.mTabLayout.getTabAt(0).getText()).startsWith("今天\n"));
		assertTrue(String.valueOf(f.mTabLayout.getTabAt(1).getText()).matches("周.\n\\d\\d-\\d\\d"));
		f.mTabLayout.getTabAt(1).select();
		assertEquals(1, f.mViewPager.getCurrentItem());
		// a day later the dates shift by one: each page shows its own date, not the one cached at its position
		long day = today(f).getArguments().getLong("timestamp") + 86400;
		f.pagerAdapter.setDates(new Gson().fromJson("[{\"date_time\":" + day + "},{\"date_time\":" + (day + 86400) + "}]",
				new TypeToken<ArrayList<ActivityItem>>() {}.getType()));
		f.pagerAdapter.notifyDataSetChanged();
		TestSupport.settle(500);
		// today() looks page 0 up again by its current item id, so this passes only when the
		// fragment at that position carries the new first date, not the one it was created with.
		assertEquals(day, today(f).getArguments().getLong("timestamp"));
	}

	@Test
	public void noDaysShowsFailureAndNetworkErrorShowsTips() {
		// The new coach has no training days, so the date list comes back empty.
		newCoach();
		TrainFragment f = open();
		assertEquals(0, f.mTabLayout.getTabCount());
		assertEquals(View.VISIBLE, f.tipsView.getVisibility());
		assertTrue(texts(f.tipsView).contains("获取培训信息失败"));
		String base = System.getProperty("coach.api.base");
		// The base is pointed at an unreachable address so the request fails at the network level,
		// and it is restored in finally so later tests reach the server even if this load throws.
		System.setProperty("coach.api.base", "http://127.0.0.1:1");
		try {
			f.loadDateList();
			TestSupport.settle(2500);
		} finally {
			System.setProperty("coach.api.base", base);
		}
		assertEquals(View.VISIBLE, f.tipsView.getVisibility());
		// A network failure still shows tipsView, but with other text than the empty-list failure,
		// so the two branches are told apart.
		assertFalse(texts(f.tipsView).contains("获取培训信息失败"));
	}

	@Test
	public void showsPlansAndSlotsAndSwitchesPlan() {
		TestSupport.login();
		SignPlanFragment p = today(open());
		// The seed plans for today in order; the first is selected by default.
		assertEquals("«科目二练车»«科目三模考»", texts(p.headerContainer));
		assertTrue(p.headerContainer.getChildAt(0).isSelected());
		assertTrue(texts(row(p, 0)).contains("08:00-10:00"));
		assertTrue(texts(row(p, 0)).contains("«安小明»«李娜»"));
		// A slot nobody booked shows its time followed directly by the no-booking text.
		assertTrue(texts(row(p, 1)).contains("«14:00-16:00»«无人预约»"));
		selectPlan(p, 1);
		assertTrue(p.headerContainer.getChildAt(1).isSelected());
		assertFalse(p.headerContainer.getChildAt(0).isSelected());
		// The second plan, the mock exam, has a single slot.
		assertEquals(1, p.adapter.getCount());
		assertTrue(texts(row(p, 0)).contains("«10:00-12:00»"));
		new SignPlanListResponseListener(p).onResponse(null); // a reply with no body keeps the rows
		assertEquals(1, p.adapter.getCount());
	}

	@Test
	public void loadingShownDuringItsFadeStaysShown() {
		Activity a = Robolectric.setupActivity(Activity.class);
		LoadingView v = new LoadingView(a);
		a.setContentView(v);
		v.setVisibility(View.GONE); // fades out first
		v.setVisibility(View.VISIBLE);
		// After GONE starts a fade, an immediate VISIBLE must win; waiting 1000 ms lets any
		// pending fade end, and the view must still be visible afterwards.
		TestSupport.settle(1000);
		assertEquals(View.VISIBLE, v.getVisibility());
	}

	@Test
	public void callsStudentOrMarksMockExamAfterConfirm() {
		TestSupport.login();
		SignPlanFragment p = today(open());
		selectPlan(p, 1);
		// dynamicSign holds one chip per booked student; this is the first chip in the mock exam's
		// row.
		View chip = ((ViewGroup) row(p, 0).findViewById(R.id.dynamicSign)).getChildAt(0);
		chip.performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.tvPhone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000002", dial.getDataString());
		// The phone action starts ACTION_DIAL with the student's number and dismisses the sheet,
		// which is why the chip is clicked again below.
		assertFalse(sheet.isShowing());

		chip.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvQualified).performClick();
		TestSupport.settle(200);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("学员陈静确定模考合格?", shadowOf(confirm).getMessage().toString());
		// The positive button sends the mark request; 1500 ms covers the reply and the toast.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.settle(1500);
		assertEquals("已标记为模考合格", ShadowToast.getTextOfLatestToast());
		p.onRefresh();
		TestSupport.settle(1500);
		selectPlan(p, 1);
		// After a full reload the row must show the student's result as the server now reports it,
		// proving the mark was stored and not only drawn.
		assertTrue(texts(row(p, 0)).contains("«陈静»«合格»"));
	}

	@Test
	public void reloadsPlansAfterQrScreen() {
		TestSupport.login();
		TrainFragment f = open();
		SignPlanFragment p = today(f);
		// Changes a booking's exam result on the server directly, bypassing the UI; the later
		// assertion expects the failed text for that student.
		CoachApi.addRequest(CoachApi.updateExam("a104", -1, new ResponseListener<ExamResponse>() {
			@Override
			public void onResponse(ExamResponse r) {
			}
		}), "test");
		TestSupport.settle(1500);
		selectPlan(p, 1);
		// Before the reload the cached rows are still shown, so the failed text is absent.
		assertFalse(texts(row(p, 0)).contains("不合格"));
		// Request code 0x5a, result code 0 and no data are enough to make the fragment reload its
		// plans.
		f.onActivityResult(0x5a, 0, null);
		TestSupport.settle(1500);
		selectPlan(p, 1);
		assertTrue(texts(row(p, 0)).contains("«张雪»«不合格»"));
	}

	/** Registers a fresh coach (no training days) through the app's API and stores its tokens. */
	static void newCoach() {
		TestSupport.server();
		// "139" plus eight zero-padded digits from the microsecond clock modulo 10^8; nanoTime
		// 123456789012345 gives 123456789012 µs, then 56789012, so "13956789012", different on
		// each run.
		final String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
		CoachApi.addRequest(CoachApi.sendSmsCaptcha(phone, false, new ResponseListener<BaseResponse>() {
			@Override
			public void onResponse(BaseResponse r) {
			}
		}), "test");
		TestSupport.settle(1500);
		// lastCode is read only after the settle above, so the server has already issued the code
		// this registration needs.
		CoachApi.addRequest(CoachApi.register("新教练", "123456", phone, TestSupport.server().lastCode(phone), new ResponseListener<RegisterResponse>() {
			@Override
			public void onResponse(RegisterResponse r) {
				RegisterResponse.LoginTokenData d = r.getData();
				// Saving the tokens makes the new coach the logged-in user, so a following open()
				// loads that account's empty day list.
				PrefsFactory.getUserPrefs().saveTokens(d.getAc_token(), d.getRf_token(), d.getExpire());
			}
		}), "test");
		TestSupport.settle(1500);
	}
}
