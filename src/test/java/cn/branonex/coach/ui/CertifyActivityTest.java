/*
 * Walks CertifyActivity's form: each missing field, name, then ID number, then ID photo, gives its
 * own toast in that order. The camera choice of the photo picker is answered by writing a PNG to
 * the output path the activity asked for and returning RESULT_OK, after which photoPath is set. A
 * final submit finishes the screen and opens CertifyUploadResultActivity, whose back button closes
 * it. submit() clicks and waits before reading the latest toast.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J8 certification: the form's checks, the ID photo taken and uploaded (uploadIdPhoto), then certify opens the result screen. */
@RunWith(RobolectricTestRunner.class)
public class CertifyActivityTest {
	CertifyActivity a;

	@Before
	public void setUp() {
		TestSupport.login();
	}

	private String submit() {
		a.findViewById(R.id.certify_go).performClick();
		TestSupport.settle(1500); // the reply, and ButterKnife's click debounce
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void formChecksThenUploadAndCertify() throws Exception {
		a = Robolectric.buildActivity(CertifyActivity.class).setup().get();
		assertEquals("请填写真实姓名", submit());
		((EditText) a.findViewById(R.id.certify_name)).setText("王建国");
		assertEquals("请输入身份证号码", submit());
		((EditText) a.findViewById(R.id.certify_id)).setText("110105198001010011");
		// The checks run in a fixed order, so each toast appears only once the fields before it
		// are filled.
		assertEquals("请上传身份证正面照", submit());

		a.findViewById(R.id.certify_photo_container).performClick();
		TestSupport.settle(100);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 拍照
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		// The camera request carries its target file as the "output" Uri extra; no camera app
		// runs, so the test writes the image there itself.
		File shot = new File(((Uri) camera.intent.getParcelableExtra("output")).getPath());
		try (FileOutputStream out = new FileOutputStream(shot)) {
			// Any valid bitmap will do; this writes a 40×30 PNG.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Null result data is enough because the photo is read from the output file.
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		TestSupport.settle(1500);
		assertNotNull(a.photoPath);

		submit();
		assertTrue(a.isFinishing());
		assertEquals(CertifyUploadResultActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The result screen is built on its own with no intent, only to check its back button.
		CertifyUploadResultActivity r = Robolectric.buildActivity(CertifyUploadResultActivity.class).setup().get();
		r.findViewById(R.id.certify_success_back).performClick();
		TestSupport.settle(50);
		assertTrue(r.isFinishing());
	}
}
