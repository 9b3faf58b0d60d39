/*
 * Exercises three points screens under Robolectric: the server-backed points log after login, the
 * sign-in score screen and the quote-points animation. The last two are launched through their own
 * start helpers from a bare host Activity. The intent that the host recorded is then replayed into
 * buildActivity, so each screen receives exactly the extras its start method packed.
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
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** U5 points log, U6 daily sign-in score, U7 quote points animation: each started directly. */
@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {
	@Test
	public void pointsLogListsServerLogs() {
		TestSupport.login();
		ScoreListActivity a = Robolectric.buildActivity(ScoreListActivity.class).setup().get();
		TestSupport.settle(1500);
		// The decor view's texts are matched as whole labels, as the «» marks around each expected
		// string show, so «+10» cannot be matched inside a longer number.
		String texts = cn.branonex.coach.fragment.TrainFragmentTest.texts(a.getWindow().getDecorView());
		assertTrue(texts, texts.contains("«我的积分»") && texts.contains("«报价成功»") && texts.contains("«+10»") && texts.contains("«每日签到»"));
		// The rules menu item must start WebActivity with the title extra; only the recorded
		// intent is checked and the web page is never built.
		shadowOf(a).clickMenuItem(R.id.menu_score_rules);
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("积分规则", web.getStringExtra("title"));
	}

	@Test
	public void signScoreCountsUpAndBlocksBack() {
		Activity host = Robolectric.setupActivity(Activity.class);
		SignScoreActivity.start(host, 15, "签到成功");
		// Starting with 15 should leave one digit per switcher from the left, so the first
		// switcher ends tagged '1' and the second '5'.
		SignScoreActivity a = Robolectric.buildActivity(SignScoreActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		// Three seconds let the count-up animation run to its last digits before the tags are
		// read.
		TestSupport.settle(3000);
		assertEquals("签到成功", ((TextView) a.findViewById(R.id.sign_score_msg)).getText().toString());
		// each switcher is tagged with the digit it was last given
		assertEquals('1', a.switchers.get(0).getTag());
		assertEquals('5', a.switchers.get(1).getTag());
		// Back is swallowed while the score shows. Only the receive handler, called here with a
		// null view, finishes the screen, and it must also store a nonzero last-shown sign time.
		a.onBackPressed();
		assertFalse(a.isFinishing());
		a.onReceiveClick(null);
		assertTrue(a.isFinishing());
		assertTrue(PrefsFactory.getUserPrefs().getLong(UserPrefs.KEY_LAST_SHOW_SIGN_TIME, 0) > 0);
	}

	@Test
	public void quotePointsAnimationEndsWithBroadcast() {
		Activity host = Robolectric.setupActivity(Activity.class);
		final List<String> sent = new ArrayList<>();
		// The receiver is registered before the animation starts, so the broadcast sent when it
		// ends cannot be missed.
		LocalBroadcastManager.getInstance(host).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				sent.add(i.getAction());
			}
		}, new IntentFilter("cn.branonex.coach.feedback_success"));
		PointAnimationActivity.start(host, 10);
		PointAnimationActivity a = Robolectric.buildActivity(PointAnimationActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		assertEquals("+10", a.starScore.getText().toString());
		assertEquals("报价成功，获得10积分", a.starScoreMsg.getText().toString());
		// Five seconds of main-looper time run the animation through to its delayed finish.
		ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
		assertTrue(a.isFinishing());
		// Local broadcasts are delivered through the main looper, so one more idle runs the
		// receiver; exactly one broadcast must arrive.
		ShadowLooper.idleMainLooper();
		assertEquals(1, sent.size());
	}
}
