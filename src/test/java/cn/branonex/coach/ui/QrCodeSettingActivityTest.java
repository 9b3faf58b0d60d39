/*
 * Walks the QR settings form through its checks in the order the screen applies them. First come
 * the empty fee, onboard time and pickup mode; then fees and times that do not parse as whole
 * numbers. A complete form must open the QR code screen and finish. A fresh screen must then bring
 * back the saved form for the first licence type and show an empty form for the other.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J10 QR settings: licence types from the server, the form's checks, the recruit QR code, the form kept per licence type. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeSettingActivityTest {
	/**
	 * Assigned by the test before click is used, since click looks its views up here.
	 */
	QrCodeSettingActivity a;

	@Before
	public void setUp() {
		TestSupport.login();
	}

	private String click(int id) {
		// The returned text is the latest toast shown, which after a refused submit is the check's
		// message. When a submit shows no toast, the previous one comes back instead.
		TestSupport.click(a.findViewById(id));
		TestSupport.settle(1500); // the reply, and ButterKnife's click debounce
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void checksThenQrCodeAndFormKeptPerType() {
		a = Robolectric.buildActivity(QrCodeSettingActivity.class).setup().get();
		TestSupport.settle(1500);
		GridView grid = (GridView) a.findViewById(R.id.qrcode_setting_grid);
		// Two licence types are expected from the server's reply.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("请输入学车费用", click(R.id.qrcode_setting_open));
		((EditText) a.findViewById(R.id.qrcode_setting_fee)).setText("4800");
		assertEquals("请输入上车时间", click(R.id.qrcode_setting_open));
		((EditText) a.findViewById(R.id.qrcode_setting_onboard)).setText("2");
		assertEquals("请选择接送方式", click(R.id.qrcode_setting_open));
		a.findViewById(R.id.qrcode_setting_pickup).performClick();
		TestSupport.settle(100);
		// Item 1 of the pickup dialog is the shuttle-bus option, which must then show as the
		// pickup label.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("班车接送", ((TextView) a.findViewById(R.id.qrcode_setting_pickup_text)).getText().toString());
		((EditText) a.findViewById(R.id.qrcode_setting_fee)).setText("4800.5"); // does not parse: nothing is sent
		assertEquals("学车费用格式不正确", click(R.id.qrcode_setting_open));
		((EditText) a.findViewById(R.id.qrcode_setting_fee)).setText("4800");
		((EditText) a.findViewById(R.id.qrcode_setting_onboard)).setText("2.5");
		assertEquals("上车时间格式不正确", click(R.id.qrcode_setting_open));
		assertTrue(!a.isFinishing());
		((EditText) a.findViewById(R.id.qrcode_setting_onboard)).setText("2");

		// With fee 4800, onboard 2 and a pickup mode set, the submit opens QRCodeActivity and
		// closes this screen.
		click(R.id.qrcode_setting_open);
		assertTrue(a.isFinishing());
		assertEquals(QRCodeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// A second screen must restore the form saved above for the first licence type.
		a = Robolectric.buildActivity(QrCodeSettingActivity.class).setup().get();
		TestSupport.settle(1500);
		assertEquals("4800", ((EditText) a.findViewById(R.id.qrcode_setting_fee)).getText().toString());
		assertEquals("班车接送", ((TextView) a.findViewById(R.id.qrcode_setting_pickup_text)).getText().toString());
		((GridView) a.findViewById(R.id.qrcode_setting_grid)).performItemClick(null, 1, 0); // another licence type has its own form
		assertEquals("", ((EditText) a.findViewById(R.id.qrcode_setting_fee)).getText().toString());
	}
}
