/*
 * Runs the student tab of MainActivity after logging in and prints the adapter's rows as text to
 * check the letter headers and student rows. It also checks dialing a student, the reload on a
 * process_done broadcast and jumping to a letter. The last test feeds StudentListResponseListener
 * JSON directly to check how pinyin initials are bucketed.
 */
package cn.branonex.coach.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.json.StudentListResult;
import cn.branonex.coach.model.json.StudentResponse;
import cn.branonex.coach.ui.MainActivity;
import com.android.volley.extend.ResponseListener;
import com.google.gson.Gson;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** R7–R9: the student tab (bound students A–Z) and the A–Z bucketing rule. */
@RunWith(RobolectricTestRunner.class)
public class StudentListFragmentTest {
	/**
	 * Set by open(); used for started intents and as the broadcast context.
	 */
	MainActivity activity;

	@Before
	public void setUp() {
		// Runs before every test, including bucketsByPinyinInitial, which never logs in, so the
		// singletons are reset for it too.
		TestSupport.server();
	}

	private StudentListFragment open() {
		TestSupport.login();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The main screen's start-up requests are answered before the student tab is tapped.
		TestSupport.settle(2500);
		activity.findViewById(R.id.tab_student).performClick();
		TestSupport.settle(1500);
		return (StudentListFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_student");
	}

	/** Rows of the list as texts: a header row is its letter, a student row all its texts. */
	static String rows(StudentListFragment f) {
		StringBuilder b = new StringBuilder();
		// Header rows get a leading "[" and every row ends in a newline, so the whole string can
		// be matched line by line.
		for (int i = 0; i < f.adapter.getCount(); i++)
			b.append(f.adapter.isHeaderPosition(i) ? "[" : "").append(TrainFragmentTest.texts(f.adapter.getView(i, null, f.listView))).append('\n');
		return b.toString();
	}

	@Test
	public void listsBoundStudentsUnderLetters() {
		String rows = rows(open());
		// Each text from TrainFragmentTest.texts appears inside « »; the list starts with the A
		// header followed by its first student.
		assertTrue(rows, rows.startsWith("[«A»\n«安小明»«科目二»«培训学时 12      考试次数 0»«上次练车 "));
		assertTrue(rows, rows.contains("[«C»\n«陈静»«科目三»«培训学时 6      考试次数 0»"));
		assertTrue(rows, rows.contains("[«L»\n«李娜»«科目二»«培训学时 0      考试次数 0»«没有练过车»"));
		assertTrue(rows, rows.contains("«冯磊»«科目四»"));
	}

	@Test
	public void callsStudent() {
		StudentListFragment f = open();
		// Position 1 is the first student, right under the A header at 0.
		f.adapter.getView(1, null, f.listView).findViewById(R.id.stu_item_phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
	}

	@Test
	public void reloadsOnProcessDone() {
		StudentListFragment f = open();
		assertFalse(rows(f).contains("孙悦"));
		// Sent through the app's own queue with the reply ignored; the test checks only that the
		// list changes after process_done.
		CoachApi.addRequest(CoachApi.signWithCode(212, "730561", new ResponseListener<StudentResponse>() {
			@Override
			public void onResponse(StudentResponse r) {
			}
		}), "test");
		TestSupport.settle(1500);
		// The list is read again only after this broadcast, so the new student appearing shows the
		// fragment reloaded on process_done.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("cn.branonex.coach.process_done"));
		TestSupport.settle(1500);
		assertTrue(rows(f).contains("[«S»\n«孙悦»"));
	}

	@Test
	public void jumpsToLetter() {
		StudentListFragment f = open();
		// Counts the rows before the L header. Example: "[«A»\n…\n[«C»\n…\n" splits into 4 lines,
		// so the L header is adapter row 4; split drops the trailing empty string.
		int pos = rows(f).substring(0, rows(f).indexOf("[«L»")).split("\n").length;
		f.onIndexLetterTouched("L", 0, 0);
		TestSupport.settle(200);
		assertEquals(pos + f.listView.getHeaderViewsCount(), f.listView.getFirstVisiblePosition());
		// No student has a Q initial, so the list stays where L left it.
		f.onIndexLetterTouched("Q", 0, 0);
		TestSupport.settle(200);
		assertEquals(pos + f.listView.getHeaderViewsCount(), f.listView.getFirstVisiblePosition());
	}

	@Test
	public void bucketsByPinyinInitial() {
		// Hosted without MainActivity or login; the list comes only from the JSON fed to the
		// listener below.
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		StudentListFragment f = StudentListFragment.newInstance();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
		TestSupport.settle(1500);
		// Lower and upper case initials go to the same letter and are sorted within it (Bai before
		// bao); the entry with no pinyin and the one starting with a digit must not appear in the
		// rows at all.
		new StudentListResponseListener(f).handleStudents(new Gson().fromJson("{\"code\":1,\"data\":["
				+ "{\"name\":\"周\",\"pinyin\":\"zhou\"},{\"name\":\"白\",\"pinyin\":\"Bai\"},{\"name\":\"包\",\"pinyin\":\"bao\"},"
				+ "{\"name\":\"无\"},{\"name\":\"数\",\"pinyin\":\"9num\"}]}", StudentListResult.class));
		String rows = rows(f);
		assertTrue(rows, rows.matches("\\[«B»\n«白».*\n«包».*\n\\[«Z»\n«周».*\n"));
		// The empty view is hidden once there are rows.
		assertEquals(View.GONE, host.findViewById(android.R.id.empty).getVisibility());
	}
}
