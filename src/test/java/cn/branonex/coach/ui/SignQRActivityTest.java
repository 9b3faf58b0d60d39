/*
 * Tests the check-in QR screen. From the main screen's sign button it opens the QR activity,
 * decodes the generated bitmap with a QR reader, and checks that the payload carries the coach id,
 * coordinates and a current time. The coordinates, city and address come from system properties.
 * The second test opens the screen with no stored user and without those properties, and expects
 * the QR and location failure texts. tearDown removes the properties so one test's location can't
 * leak into the next.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** R5: the check-in QR screen, reached from the training tab's 签到 button. */
@RunWith(RobolectricTestRunner.class)
public class SignQRActivityTest {
	@Before
	public void setUp() {
		TestSupport.server();
	}

	@After
	public void tearDown() {
		// Clears all four location properties, including ones a test never set.
		for (String k : new String[]{"lat", "lng", "city", "address"}) System.clearProperty("coach.location." + k);
	}

	@Test
	public void showsQrOfCoachTimeAndLocation() throws Exception {
		System.setProperty("coach.location.lat", "39.99");
		System.setProperty("coach.location.lng", "116.47");
		System.setProperty("coach.location.city", "北京");
		System.setProperty("coach.location.address", "朝阳区望京");
		TestSupport.login();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives the main screen time to finish its start-up loading before the sign button is
		// clicked.
		TestSupport.settle(2500);
		main.findViewById(R.id.abs_sign).performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertEquals(SignQRActivity.class.getName(), i.getComponent().getClassName());
		SignQRActivity a = Robolectric.buildActivity(SignQRActivity.class, i).setup().get();
		TestSupport.settle(1500);
		// The location line joins city and address with a bullet separator.
		assertEquals("北京•朝阳区望京", a.locationView.getText().toString());
		assertEquals(View.VISIBLE, a.locationBtn.getVisibility());
		String text = decode(((BitmapDrawable) a.mIvQR.getDrawable()).getBitmap());
		// The message passed to assertTrue is the decoded text, so a failure shows the whole
		// payload.
		assertTrue(text, text.startsWith("driving://appointment/sign?data={"));
		assertTrue(text, text.contains("\"coach_id\":\"10001\"") && text.contains("39.99") && text.contains("116.47"));
		// Pulls the digits after "time": out of the payload. For example, a payload containing
		// "time":123, yields 123.
		long time = Long.parseLong(text.replaceAll(".*\"time\":(\\d+).*", "$1"));
		// The payload time is in seconds, so it is compared with currentTimeMillis divided by
		// 1000. Anything within two minutes either way passes.
		assertTrue(Math.abs(time - System.currentTimeMillis() / 1000) < 120);
	}

	@Test
	public void failureTextsWithoutUserOrLocation() {
		Robolectric.buildActivity(StartPageActivity.class).setup().destroy(); // leaves its location callback registered
		// With no login, the QR can't be built, and the failure toast appears already during
		// setup.
		SignQRActivity a = Robolectric.buildActivity(SignQRActivity.class).setup().get();
		assertEquals("生成二维码失败，请重启应用", ShadowToast.getTextOfLatestToast());
		// Advances 16 s of looper time, so the location attempt has ended in failure before the
		// texts are read.
		TestSupport.settle(16000);
		assertEquals("定位失败，请重试", a.locationView.getText().toString());
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, a.locationProgress.getVisibility());
	}

	/**
	 * Copies the bitmap's ARGB pixels row by row, with stride equal to its width. It then
	 * binarizes them and decodes them as a QR code. The reader throws if no code is found, which
	 * fails the test.
	 */
	static String decode(Bitmap b) throws Exception {
		int[] px = new int[b.getWidth() * b.getHeight()];
		b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))))
				.getText();
	}
}
