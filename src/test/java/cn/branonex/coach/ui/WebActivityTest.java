/*
 * Tests the web screen and the JavaScript bridge it exposes. Pages are loaded and opened through a
 * controller. The test drives the WebViewClient callbacks for the progress bar and error page, and
 * calls bridge methods as the page would. Answers are read back as the last JavaScript evaluated
 * in the shadow WebView. The tests cover signed URLs, the share menu, tip dialogs and action
 * sheets, photo capture and upload, WeChat login and binding, and WeChat sharing. The
 * WeChat-installed property is cleared after each test.
 */
package cn.branonex.coach.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import cn.branonex.coach.R;
import cn.branonex.coach.TestSupport;
import cn.branonex.coach.dialog.ActionSheetDialog;
import cn.branonex.coach.dialog.TipsDialog;
import cn.branonex.coach.dialog.TipsParams;
import com.dratetia.share.platform.WeChatEntryActivity;
import com.dratetia.support.clwebview.CLWebView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	/**
	 * The page every open() loads unless a test builds its own intent.
	 */
	static final String URL = "https://m.coach.example/cashout_rules.html";

	@Before
	public void setUp() {
		TestSupport.login();
	}

	@After
	public void tearDown() {
		System.clearProperty("coach.wechat.installed");
	}

	private static ActivityController<WebActivity> open(Intent extras) {
		// Adds the url extra to whatever extras the test passes, then creates, starts and resumes
		// the screen.
		return Robolectric.buildActivity(WebActivity.class, extras.putExtra("url", URL)).setup();
	}

	private static ShadowWebView web(WebActivity a) {
		// The field is cast to WebView so the Robolectric shadow can be fetched.
		return shadowOf((android.webkit.WebView) a.webView);
	}

	/** The bridge object the page calls as window.__CL__Native. */
	private static WebActivity.JsObject bridge(WebActivity a) {
		// The cast fails if the screen registers anything but its own JsObject under the bridge
		// name.
		return (WebActivity.JsObject) web(a).getJavascriptInterface(CLWebView.NATIVE_NAME);
	}

	/** The view showing the text in the dialog. */
	private static View text(Dialog d, String text) {
		ArrayList<View> found = new ArrayList<>();
		// Searches the dialog's whole decor view for views with the exact text. Returns the first
		// match, or null.
		d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.isEmpty() ? null : found.get(0);
	}

	@Test
	public void opensUrlWithTitleProgressAndReloadableError() {
		WebActivity a = open(new Intent().putExtra("title", "提现规则")).get();
		// startsWith allows parameters added after the given URL.
		assertTrue(web(a).getLastLoadedUrl().startsWith(URL));
		assertEquals("提现规则", ((TextView) a.findViewById(R.id.abs_title)).getText().toString());
		web(a).getWebViewClient().onPageStarted(a.webView, URL, null);
		assertEquals(View.VISIBLE, a.progressBar.getVisibility());
		web(a).getWebViewClient().onPageFinished(a.webView, URL);
		// The progress bar is hidden some time after the page finishes, so the test waits before
		// checking.
		TestSupport.settle(400);
		assertEquals(View.INVISIBLE, a.progressBar.getVisibility());
		// -2 is the error code passed along with the name-not-resolved description.
		web(a).getWebViewClient().onReceivedError(a.webView, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
		assertEquals(View.VISIBLE, a.errorPageLayout.getVisibility());
		a.errorPageLayout.performClick();
		assertEquals(View.GONE, a.errorPageLayout.getVisibility());
		// Tapping the error page hides it and reloads exactly once.
		assertEquals(1, web(a).getReloadInvocations());
	}

	@Test
	public void ownPageGetsItsSignedQueryWithoutFragmentOrToken() {
		String page = "https://m.portal.example/help.html?k=v#top";
		WebActivity a = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("url", page)).setup().get();
		String loaded = web(a).getLastLoadedUrl();
		// The page's own query ends up at the end, after the parameters the screen adds. The
		// fragment is dropped.
		assertTrue(loaded, loaded.startsWith("https://m.portal.example/help.html?") && loaded.endsWith("&k=v"));
		// removeAcToken drops the ac_token pair, including its percent-encoded value, and keeps
		// the other parameters in order.
		assertEquals("https://m.portal.example/a?b=1", cn.branonex.coach.utils.UrlHelper.removeAcToken("https://m.portal.example/a?ac_token=x%2By&b=1"));
	}

	@Test
	public void shareMenuOnlyWhenAllowed() {
		Menu hidden = new RoboMenu(RuntimeEnvironment.getApplication());
		open(new Intent().putExtra("extra_show_share", false)).get().onCreateOptionsMenu(hidden);
		assertNull(hidden.findItem(R.id.menu_web_share));
		Menu shown = new RoboMenu(RuntimeEnvironment.getApplication());
		WebActivity a = open(new Intent()).get();
		a.onCreateOptionsMenu(shown);
		a.onOptionsItemSelected(shown.findItem(R.id.menu_web_share));
		// Sharing from the menu asks the page's bridge to share, with empty arguments.
		assertEquals("javascript:window.__CL__JSBridge.doShare('','');", web(a).getLastLoadedUrl());
	}

	@Test
	public void tipsCloseOnTimeAndSheetRebindsItsRows() {
		WebActivity a = open(new Intent()).get();
		TipsDialog themed = new TipsDialog(a, R.style.dialogTipsTheme);
		themed.show();
		themed.showSuccess("好");
		// The screen's own tip dialog shows a failure and then a loading state straight away.
		a.tipsDialog.showFailure("授权失败");
		a.tipsDialog.showLoading("正在绑定..."); // a new loading state within the failure tip's 1.5 s
		TestSupport.settle(2000);
		// The themed dialog closes by itself after showing success.
		assertFalse(themed.isShowing());
		// The loading state keeps the screen's dialog open past the failure tip's timed close.
		assertTrue(a.tipsDialog.isShowing());
		java.util.List<TipsParams> items = WebActivity.imageSources();
		ActionSheetDialog sheet = new ActionSheetDialog(a, ActionSheetDialog.LAYOUT_HORIZONTAL, items);
		sheet.show();
		items.add(new TipsParams("取消"));
		sheet.setItems(items); // the list the sheet was given
		android.widget.GridView grid = sheet.findViewById(R.id.dialog_btn_box);
		// Two image sources plus the cancel row added through setItems.
		assertEquals(3, grid.getAdapter().getCount());
		// Passing row 0's view as the convert view for position 1 checks that a reused row is
		// bound again to its own text.
		assertEquals("从相册选取", ((TextView) grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid)).getText().toString());
	}

	@Test
	public void pagePhotoIsTakenUploadedAndSentBack() throws Exception {
		WebActivity a = open(new Intent()).get();
		// The callback id contains a quote so that escaping in the answer gets tested.
		bridge(a).chooseImage("photo\"1");
		// Runs the main looper so the bridge call can show its sheet.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertNotNull(text(sheet, "从相册选取"));
		TestSupport.click(text(sheet, "拍照"));
		Intent camera = shadowOf(a).getNextStartedActivity();
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
		// Writes bytes to the output file the camera intent names, as a camera app would.
		File shot = new File(((android.net.Uri) camera.getParcelableExtra("output")).getPath());
		try (FileOutputStream o = new FileOutputStream(shot)) {
			o.write("jpeg bytes".getBytes("UTF-8"));
		}
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		TestSupport.await(() -> web(a).getLastEvaluatedJavascript() != null);
		String js = web(a).getLastEvaluatedJavascript();
		// The answer is JSON, so the quote in the id is escaped and the slashes in the uploaded
		// URL become \/.
		assertTrue(js, js.contains("invokeCallback(\"photo\\\"1\",{\"code\":1,\"data\":{\"url\":\"" + TestSupport.server().base().replace("/", "\\/")));
	}

	@Test
	public void pageWechatLoginBindsAndAnswersIds() {
		System.setProperty("coach.wechat.installed", "true");
		WebActivity a = open(new Intent()).get();
		bridge(a).loginWechat("wx1");
		// not bound yet: WeChat's auth answer arrives at the entry activity, then bind_weixin
		Intent[] started = {null};
		// The assignment inside the lambda saves the started intent, because the polled getter
		// consumes it.
		TestSupport.await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		Intent answer = started[0];
		// The started intent resolves to an activity alias whose target is the WeChat entry
		// activity.
		assertEquals(WeChatEntryActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
		// Building the entry activity with that intent delivers the auth answer, which leads to
		// the bind and the page callback.
		Robolectric.buildActivity(WeChatEntryActivity.class, answer).setup();
		TestSupport.await(() -> web(a).getLastEvaluatedJavascript() != null);
		String js = web(a).getLastEvaluatedJavascript();
		assertTrue(js, js.contains("invokeCallback(\"wx1\",{\"code\":1,"));
		// The answer includes the bound account's oauthid.
		assertTrue(js, js.contains("\"oauthid\":\"o"));
		// bound now: answered at once
		bridge(a).loginWechat("wx2");
		TestSupport.await(() -> web(a).getLastEvaluatedJavascript().contains("wx2"));
		assertTrue(web(a).getLastEvaluatedJavascript().contains("invokeCallback(\"wx2\",{\"code\":1,"));
		// No WeChat activity is started on the second login, because the account is already bound.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void pageSharedToWechat() {
		System.setProperty("coach.wechat.installed", "true");
		WebActivity a = open(new Intent()).get();
		bridge(a).share("s1", "规则", "提现规则说明", "", "");
		shadowOf(Looper.getMainLooper()).idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		RecyclerView top = sheet.findViewById(R.id.share_list_top);
		// Measures and lays out the share list so the RecyclerView creates its child views.
		// Without that, getChildAt returns null.
		top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
		top.layout(0, 0, 1080, top.getMeasuredHeight());
		// Clicks the list's second target.
		top.getChildAt(1).performClick();
		Intent answer = null;
		// Polls for the started WeChat intent up to 1000 times at 50 ms, which is 50 s of looper
		// time at most.
		for (int i = 0; i < 1000 && answer == null; i++) {
			TestSupport.settle(50);
			answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		Robolectric.buildActivity(WeChatEntryActivity.class, answer).setup();
		TestSupport.settle(300);
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(web(a).getLastEvaluatedJavascript().contains("invokeCallback(\"s1\",{\"code\":1,"));
		// Sharing reports success to the page but leaves the screen open.
		assertFalse(a.isFinishing());
	}
}
