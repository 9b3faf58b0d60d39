/*
 * Registers a new coach through the three pages of RegisterActivity. These are phone and SMS code,
 * then avatar, name and age, then licence photo, teaching years and school. Each page's checks are
 * hit in order before valid input moves it on. Photos go through the camera-then-crop path with
 * files the test writes itself. School and training field come back as results from the pickers,
 * and a final API login with the new phone and password must succeed.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.fragment.RegisterAvatarFragment;
import cn.branonex.coach.fragment.RegisterCoachFragment;
import cn.branonex.coach.model.BisCity;
import cn.branonex.coach.model.BisSchool;
import cn.branonex.coach.model.json.RegisterResponse;
import com.android.volley.extend.ResponseListener;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration: phone and code, avatar and personal data, licence and school; each page's checks; the new coach can log in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	RegisterActivity a;

	@Before
	public void setUp() {
		// Only the server is prepared, with no login, since the coach under test does not exist
		// yet.
		TestSupport.server();
	}

	/**
	 * Returns the latest toast after the click has settled. When no new toast is shown, that is
	 * the previous one.
	 */
	private String click(int id) {
		TestSupport.click(a.findViewById(id));
		TestSupport.settle(1500);
		return ShadowToast.getTextOfLatestToast();
	}

	private void type(int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private Fragment page() {
		// The current page is whichever fragment fills the content container.
		return a.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Takes a photo through the page's chooser: the camera writes a PNG, the crop screen hands back its copy. */
	private void takePhoto(int chooser) throws Exception {
		a.findViewById(chooser).performClick();
		TestSupport.settle(100);
		ShadowAlertDialog.getLatestAlertDialog();
		// Item 0 of the chooser is the camera.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 拍照
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		// The camera intent names its output file, so the test writes a 40 by 40 PNG there, as a
		// camera would.
		File shot = new File(((Uri) camera.intent.getParcelableExtra("output")).getPath());
		try (FileOutputStream out = new FileOutputStream(shot)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Null data is enough because the camera wrote straight to the file the app named.
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// A camera result must lead straight to a crop request, whose output URI gets a copy of
		// the shot.
		ShadowActivity.IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		java.nio.file.Files.copy(shot.toPath(), new File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		// The crop result carries its output URI back as the EXTRA_OUTPUT extra.
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));
		TestSupport.settle(1500);
	}

	@Test
	public void registersCoachWhoCanThenLogIn() throws Exception {
		// The last 8 digits of nanoTime, zero-padded (4567 gives 00004567), follow 137 to make an
		// 11-digit number that is new on each run.
		String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
		a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		TestSupport.settle(100);
		assertEquals("请输入手机号码", click(R.id.register_one_next));
		type(R.id.register_phone, "12345");
		assertEquals("手机号码格式不确定", click(R.id.register_one_next));
		type(R.id.register_phone, phone);
		click(R.id.register_send_code);
		// The code is the one the test server last issued for this phone.
		type(R.id.register_code, TestSupport.server().lastCode(phone));
		type(R.id.register_password, "654321");
		click(R.id.register_one_next);
		assertTrue(page() instanceof RegisterAvatarFragment);

		// The second page checks the avatar first, then the name, then the age.
		assertEquals("请上传真实头像", click(R.id.register_two_next));
		takePhoto(R.id.register_avatar_layout);
		assertNotNull(a.getAvatar());
		assertEquals("请填写你的姓名", click(R.id.register_two_next));
		type(R.id.register_name, "钱教练");
		assertEquals("请填写正确的年龄", click(R.id.register_two_next));
		type(R.id.register_age, "35");
		click(R.id.register_two_next);
		assertTrue(page() instanceof RegisterCoachFragment);

		// The third page checks the licence photo, then the teaching years, then the school.
		assertEquals("请上传教练资格证", click(R.id.register_submit));
		takePhoto(R.id.register_license_layout);
		assertEquals("请填写正确的教龄", click(R.id.register_submit));
		type(R.id.register_teach_time, "6");
		assertEquals("请补充驾校信息", click(R.id.register_submit));
		a.findViewById(R.id.register_school).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(CityListActivity.class.getName(), pick.intent.getComponent().getClassName());
		// A school with two fields is picked, and its first field must fill the place label.
		BisCity city = new Gson().fromJson("{\"id\":\"110100\",\"name\":\"北京\"}", BisCity.class);
		BisSchool school = new Gson().fromJson("{\"id\":\"s1\",\"name\":\"阳光驾校\",\"fields\":[{\"field_id\":\"f11\",\"field_name\":\"朝阳训练场\"},{\"field_id\":\"f12\",\"field_name\":\"东坝训练场\"}]}", BisSchool.class);
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("city", city).putExtra("school", school));
		assertEquals("朝阳训练场", ((TextView) a.findViewById(R.id.register_place)).getText().toString());
		// a school with no fields takes no field of the school picked before
		a.findViewById(R.id.register_school).performClick();
		BisSchool bare = new Gson().fromJson("{\"id\":\"s9\",\"name\":\"新驾校\"}", BisSchool.class);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("city", city).putExtra("school", bare));
		assertEquals("", ((TextView) a.findViewById(R.id.register_place)).getText().toString());
		// A blank place must block submission just as a missing school does.
		assertEquals("请补充驾校信息", click(R.id.register_submit));
		a.findViewById(R.id.register_school).performClick();
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("city", city).putExtra("school", school));
		a.findViewById(R.id.register_place).performClick(); // the fragment's second request goes back to it too
		pick = shadowOf(a).getNextStartedActivityForResult();
		// The field picker answers under the extra key FILED. Picking the second field replaces
		// the first.
		shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("FILED", school.getFields().get(1)));
		assertEquals("东坝训练场", ((TextView) a.findViewById(R.id.register_place)).getText().toString());
		click(R.id.register_submit);
		assertTrue(a.isFinishing());
		// Success finishes registration and opens the success screen.
		assertEquals(RegisterSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		List<RegisterResponse> login = new ArrayList<>();
		// A password login for the new phone must answer with code 1.
		CoachApi.addRequest(CoachApi.loginByPassword(phone, "654321", new ResponseListener<RegisterResponse>() {
			@Override
			public void onResponse(RegisterResponse r) {
				login.add(r);
			}
		}), "test");
		TestSupport.settle(1500);
		assertEquals(1, login.get(0).getCode());
	}
}
