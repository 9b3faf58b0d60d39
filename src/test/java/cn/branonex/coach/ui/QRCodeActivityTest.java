package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeActivityTest {
	@Before
	public void setUp() {
		WalletTestSupport.loginWithUser();
	}

	@Test
	public void showsCoachAndQrOfRecruitUrl() throws Exception {
		UserInfo u = PrefsFactory.getUserPrefs().getUser();
		QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
		assertFalse(a.isFinishing());
		assertEquals(u.getName(), a.nameView.getText().toString());
		assertEquals(u.getSchool(), a.schoolView.getText().toString());
		assertEquals(u.getCertTypeName(), a.certView.getText().toString());
		Bitmap qr = ((BitmapDrawable) a.qrCodeImage.getDrawable()).getBitmap();
		int[] px = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
		assertEquals(u.getRecruitUrl(), text);
	}

	@Test
	public void sharesCapturedCodeToWechatNotInstalledFails() {
		QRCodeActivity a = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
		a.shareButton.performClick();
		assertEquals(a.getString(R.string.get_ready_to_share), ShadowToast.getTextOfLatestToast());
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());
		assertEquals("分享到", ((TextView) sheet.findViewById(R.id.share_title)).getText().toString());
		RecyclerView top = sheet.findViewById(R.id.share_list_top);
		top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
		top.layout(0, 0, 1080, top.getMeasuredHeight());
		assertEquals(3, top.getAdapter().getItemCount());
		assertEquals("微信", ((TextView) top.getChildAt(0).findViewById(R.id.share_item_title)).getText().toString());
		top.getChildAt(0).performClick();
		TestSupport.settle(1000);
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}
}
