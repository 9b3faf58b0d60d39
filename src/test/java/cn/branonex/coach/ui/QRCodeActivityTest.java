/*
 * Drives the coach's QR code screen: its header fields, and the recruit URL encoded in the code
 * image. It also covers the share sheet, whose first WeChat target either fails when WeChat is
 * reported absent or, when it is reported present, passes the reply through the entry activity.
 * Each reply code must show its own toast. Every test logs in first, so the screen has a stored
 * user to show.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.PrefsFactory;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.dratetia.share.platform.WeChatEntryActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QRCodeActivityTest {
	@Before
	public void setUp() {
		TestSupport.login();
	}

	@Test
	public void showsCoachAndQrOfRecruitUrl() throws Exception {
		// The stored user is the source of truth for every expected value below.
		UserInfo u = PrefsFactory.getUserPrefs().getUser();
		QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
		assertFalse(a.isFinishing());
		assertEquals(u.getName(), a.nameView.getText().toString());
		assertEquals(u.getSchool(), a.schoolView.getText().toString());
		assertEquals(u.getCertTypeName(), a.certView.getText().toString());
		Bitmap qr = ((BitmapDrawable) a.qrCodeImage.getDrawable()).getBitmap();
		// the code is drawn without a quiet zone (the layout gives it one): pad it white for the reader
		int w = qr.getWidth() + 80;
		int[] px = new int[w * w];
		java.util.Arrays.fill(px, 0xffffffff);
		// An offset of 40 * w + 40 with stride w places the code's top-left pixel at row 40,
		// column 40 of the white canvas.
		qr.getPixels(px, 40 * w + 40, w, 0, 0, qr.getWidth(), qr.getHeight());
		// read as a pure code: the general finder misses about one code in twenty (which one depends on the server's port)
		String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(w, w, px))), java.util.Map.of(DecodeHintType.PURE_BARCODE, true)).getText();
		// The decoded text must equal the user's recruit URL exactly.
		assertEquals(u.getRecruitUrl(), text);
	}

	@Test
	public void sharesCapturedCodeToWechatNotInstalledFails() {
		// The installed property is not set in this test, so sharing to WeChat must end in the
		// failure toast.
		QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
		a.shareButton.performClick();
		// Tapping share first shows a getting-ready toast, then opens the bottom sheet.
		assertEquals(a.getString(R.string.get_ready_to_share), ShadowToast.getTextOfLatestToast());
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertEquals("分享到", ((TextView) sheet.findViewById(R.id.share_title)).getText().toString());
		RecyclerView top = sheet.findViewById(R.id.share_list_top);
		// A RecyclerView creates no child views until it is measured and laid out, so the rows are
		// forced out at 1080 wide, with at most 400 high.
		top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
		top.layout(0, 0, 1080, top.getMeasuredHeight());
		// The top row holds only the three WeChat targets, in this order; the bottom row must be
		// empty.
		assertEquals(3, top.getAdapter().getItemCount());
		String[] titles = {"微信", "朋友圈", "微信收藏"};
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], ((TextView) top.getChildAt(i).findViewById(R.id.share_item_title)).getText().toString());
		}
		assertEquals(0, ((RecyclerView) sheet.findViewById(R.id.share_list_bottom)).getAdapter().getItemCount());
		top.getChildAt(0).performClick();
		// The failure toast may come after background work, so this polls until it appears before
		// the assertion restates it.
		TestSupport.await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	/** WeChat answers the share with errCode 0 (done), -2 (cancelled) or -3 (failed). */
	@Test
	public void shareCallbackOnSuccessCancelAndFailure() {
		// The property makes the screen treat WeChat as installed. It is cleared in finally so
		// later tests see it absent again.
		System.setProperty("coach.wechat.installed", "true");
		try {
			QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
			// Codes 0, -2 and -3 pair with the toasts at the same index. Null for -2 means a
			// cancelled share must show no toast at all.
			String[] toasts = {"分享成功", null, "分享失败"};
			int[] codes = {0, -2, -3};
			for (int i = 0; i < 3; i++) {
				a.shareButton.performClick();
				RecyclerView top = ShadowDialog.getLatestDialog().findViewById(R.id.share_list_top);
				top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
				top.layout(0, 0, 1080, top.getMeasuredHeight());
				top.getChildAt(0).performClick();
				Intent answer = null;
				// The share intent is started from the application context, so it is polled for up
				// to 1000 rounds of 50 ms.
				for (int t = 0; t < 1000 && answer == null; t++) {
					TestSupport.settle(50);
					answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				}
				// Clearing toasts here keeps the previous round's toast from satisfying this
				// round's check, above all the null expected for a cancel.
				ShadowToast.reset();
				// The started intent is reused as the entry activity's intent, with the reply code
				// added as the errcode extra.
				Robolectric.buildActivity(WeChatEntryActivity.class, answer.putExtra("_wxapi_baseresp_errcode", codes[i])).setup();
				TestSupport.settle(100);
				// The assertion message is the code, so a failure names the round it came from.
				assertEquals(String.valueOf(codes[i]), toasts[i], ShadowToast.getTextOfLatestToast());
			}
		} finally {
			System.clearProperty("coach.wechat.installed");
		}
	}
}
