/*
 * Checks the list of rewards awaiting a voucher, and the row adapter that draws it. The server
 * supplies two students: one whose proof still needs uploading and one whose proof was rejected
 * with a note. Tapping a row opens the student, and giving up a reward asks for confirmation, then
 * removes that row. A second test feeds the adapter a recycled row view to show that stale proof
 * notes do not carry over.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.FrameLayout;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.adapter.RewardStudentAdapter;
import cn.branonex.coach.fragment.TrainFragmentTest;
import cn.branonex.coach.model.Student;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** U8: rewards awaiting a voucher; open a student, give a reward up. */
@RunWith(RobolectricTestRunner.class)
public class RewardLeftActivityTest {
	@Test
	public void listsRewardsOpensStudentAndGivesUp() {
		TestSupport.login();
		RewardLeftActivity a = Robolectric.buildActivity(RewardLeftActivity.class).setup().get();
		TestSupport.settle(1500);
		assertEquals(2, a.adapter.getCount());
		// Each row is built fresh with a null convertView, so the texts reflect only that student.
		String rows = TrainFragmentTest.texts(a.adapter.getView(0, null, a.listView)) + TrainFragmentTest.texts(a.adapter.getView(1, null, a.listView));
		// The first row must show the student, the amount and the upload button. The second must
		// show the rejection note and the reupload button.
		assertTrue(rows, rows.contains("«安小明»") && rows.contains("«100»") && rows.contains("«" + a.getString(R.string.upload_proof) + "»"));
		assertTrue(rows, rows.contains("«凭证不清晰，请重新上传»") && rows.contains("«" + a.getString(R.string.reupload) + "»"));
		a.listView.performItemClick(null, 0, 0);
		assertEquals(StudentActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The give-up button is taken from a freshly built row 0 view, which must still act on
		// that row's student.
		a.adapter.getView(0, null, a.listView).findViewById(R.id.reward_item_giveup).performClick();
		TestSupport.settle(200);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation must name the student.
		assertEquals("确定放弃学员安小明的奖励?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.settle(1500);
		assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
		// After success the given-up row is gone, leaving the second student first.
		assertEquals(1, a.adapter.getCount());
		assertEquals("陈静", a.adapter.getItem(0).getName());
	}

	@Test
	public void recycledRowOfStudentWithoutOrderDropsProofCheck() {
		// The first student has an order with check status 2 and a proof note. The second has no
		// order at all.
		List<Student> students = new Gson().fromJson("[{\"name\":\"甲\",\"order\":{\"check_status\":2,\"proof_check_string\":\"凭证不清晰\"}},{\"name\":\"乙\"}]",
				new TypeToken<List<Student>>() {}.getType());
		Activity host = Robolectric.setupActivity(Activity.class);
		RewardStudentAdapter adapter = new RewardStudentAdapter(host, students);
		// Row 0's view is handed back as convertView for row 1. Row 1 must clear the note and show
		// the plain upload button.
		String row = TrainFragmentTest.texts(adapter.getView(1, adapter.getView(0, null, new FrameLayout(host)), new FrameLayout(host)));
		assertTrue(row, !row.contains("凭证不清晰") && row.contains("«" + host.getString(R.string.upload_proof) + "»"));
	}
}
