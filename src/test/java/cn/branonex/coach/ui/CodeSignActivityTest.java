/*
 * Covers signing a student up by code. submit types a code, clicks, and waits for the reply. The
 * main test walks from CodeSignActivity to CodeSignConfirmActivity to CodeSignResultActivity,
 * building each screen from the intent the previous one started. It also checks that exactly one
 * order broadcast is sent on success. The other tests check the validation toasts, and check that
 * callbacks given null replies neither finish a screen nor open another.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** U2: signing a student up by code (code → confirm → result), started directly. */
@RunWith(RobolectricTestRunner.class)
public class CodeSignActivityTest {
	@Before
	public void setUp() {
		// Each test starts with a logged-in user.
		TestSupport.login();
	}

	private static void submit(Activity a, String code) {
		((EditText) a.findViewById(R.id.code_sign_input)).setText(code);
		a.findViewById(R.id.code_sign_submit).performClick();
		// Waits for the code-check reply before the caller reads toasts or started intents.
		TestSupport.settle(1500);
	}

	@Test
	public void signsUpByCodeThroughConfirmAndResult() {
		final List<Order> sent = new ArrayList<>();
		// The receiver is registered before any screen opens, so the order_success broadcast from
		// the confirm step is caught. The throwaway Activity only supplies a Context.
		LocalBroadcastManager.getInstance(Robolectric.setupActivity(Activity.class)).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				sent.add(i.<Order>getParcelableExtra("order"));
			}
		}, new IntentFilter("cn.branonex.coach.order_success"));
		ActivityController<CodeSignActivity> code = Robolectric.buildActivity(CodeSignActivity.class).setup();
		submit(code.get(), "482913");
		// A valid code starts the confirm screen for a result, with the looked-up student in its
		// intent.
		Intent i = shadowOf(code.get()).getNextStartedActivityForResult().intent;
		assertEquals(CodeSignConfirmActivity.class.getName(), i.getComponent().getClassName());
		CodeSignConfirmActivity confirm = Robolectric.buildActivity(CodeSignConfirmActivity.class, i).setup().get();
		assertEquals("赵磊", ((TextView) confirm.findViewById(R.id.code_confirm_name)).getText().toString());
		// On success, confirming must toast, set RESULT_OK, finish, broadcast order 211 once, and
		// start the result screen.
		confirm.findViewById(R.id.code_confirm_submit).performClick();
		TestSupport.settle(1500);
		assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
		assertTrue(confirm.isFinishing());
		assertEquals(1, sent.size());
		assertEquals(211, sent.get(0).getId());
		Intent r = shadowOf(confirm).getNextStartedActivity();
		CodeSignResultActivity result = Robolectric.buildActivity(CodeSignResultActivity.class, r).setup().get();
		assertEquals("学员赵磊报名成功", ((TextView) result.findViewById(R.id.code_result_info)).getText().toString());
		// Handing OK back to the code screen must finish it too, which closes the whole flow.
		shadowOf(code.get()).receiveResult(i, Activity.RESULT_OK, null);
		assertTrue(code.get().isFinishing());
	}

	@Test
	public void refusesEmptyOrUnknownCode() {
		CodeSignActivity a = Robolectric.buildActivity(CodeSignActivity.class).setup().get();
		// A code of only spaces gets the same toast as an empty one.
		submit(a, "  ");
		assertEquals("请输入报名码", ShadowToast.getTextOfLatestToast());
		// A well-formed but unknown code gets the refusal toast, and neither submission opens
		// another screen.
		submit(a, "000000");
		assertEquals("报名码无效", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void emptyRepliesLeaveTheScreensOpen() {
		CodeSignActivity a = Robolectric.buildActivity(CodeSignActivity.class).setup().get();
		CodeSignConfirmActivity c = Robolectric.buildActivity(CodeSignConfirmActivity.class).setup().get();
		// The callbacks are called directly with null, standing for an empty reply; none may
		// throw, finish a screen or navigate.
		new CodeVerifyCallback(a, "").onResponse(null);
		new SignCodeCallback(a).onResponse(null);
		new ConfirmVerifyCallback(c).onResponse(null);
		assertFalse(a.isFinishing() || c.isFinishing());
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
