package cn.branonex.coach;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (its host): starts the stand-in API server, optionally logs the demo coach in
 * ("login" first), launches the launcher activity (or a fragment in a plain host)
 * (or "start <Activity> [key=value ...]", key:l / key:i / key:b for long, int and boolean extras), follows the activities started, and runs the steps given:
 * type <id> <text>, click <id>|text:<label>, back, wait <ms>, shot. Each screen goes to target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStarter {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private int shots;

	public static void main(String[] a) {
		System.setProperty("appstarter.args", String.join("\n", a)); // the test runs in Robolectric's own class loader
		org.junit.runner.Result result = JUnitCore.runClasses(AppStarter.class);
		result.getFailures().forEach(x -> System.out.println("FAILED: " + x.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		String given = System.getProperty("appstarter.args", "");
		List<String> steps = new ArrayList<>(given.isEmpty() ? List.of() : Arrays.asList(given.split("\n")));
		System.out.println("stand-in API server at " + TestSupport.server().base());
		if (!steps.isEmpty() && steps.get(0).equals("login")) {
			steps.remove(0);
			TestSupport.login();
		}
		Application app = RuntimeEnvironment.getApplication();
		Intent first = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		if (!steps.isEmpty() && steps.get(0).equals("start")) {
			steps.remove(0);
			String name = steps.remove(0);
			first = new Intent().setClassName(app, name.startsWith(".") ? app.getPackageName() + name : name);
			while (!steps.isEmpty() && steps.get(0).contains("=")) {
				String[] kv = steps.remove(0).split("=", 2);
				String key = kv[0].replaceFirst(":[lib]$", "");
				if (kv[0].endsWith(":l")) first.putExtra(key, Long.parseLong(kv[1]));
				else if (kv[0].endsWith(":i")) first.putExtra(key, Integer.parseInt(kv[1]));
				else if (kv[0].endsWith(":b")) first.putExtra(key, Boolean.parseBoolean(kv[1]));
				else first.putExtra(key, kv[1]);
			}
		}
		open(first);
		settle(500);
		for (int i = 0; i < steps.size(); i++) {
			String s = steps.get(i);
			System.out.println("> " + s);
			switch (s) {
				case "type": {
					View v = find(steps.get(++i));
					String text = steps.get(++i); // "@sms:<phone>" types the code last "sent" to that phone
					((EditText) v).setText(text.startsWith("@sms:") ? TestSupport.server().lastCode(text.substring(5)) : text);
					break;
				}
				case "click": find(steps.get(++i)).performClick(); break;
				case "back": current().get().onBackPressed(); break;
				case "wait": settle(Long.parseLong(steps.get(++i))); continue;
				case "shot": shot(); continue;
				default: throw new IllegalArgumentException("unknown step " + s);
			}
			settle(300);
		}
		shot();
	}

	private ActivityController<? extends Activity> current() {
		return stack.get(stack.size() - 1);
	}

	@SuppressWarnings("unchecked")
	private void open(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName c = intent.getComponent();
		ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
		if (c == null) {
			c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		Class<?> cls = Class.forName(ri != null && ri.activityInfo.targetActivity != null ? ri.activityInfo.targetActivity : c.getClassName());
		if (android.support.v4.app.Fragment.class.isAssignableFrom(cls)) { // a fragment gets a plain host
			ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
			android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) cls.getDeclaredConstructor().newInstance();
			f.setArguments(intent.getExtras());
			host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
			f.setUserVisibleHint(true); // as a pager does for the page shown
			stack.add(host);
		} else {
			stack.add(Robolectric.buildActivity((Class<? extends Activity>) cls, intent.setComponent(c)).setup());
		}
		System.out.println("== " + cls.getSimpleName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
		settle(300);
		shot();
	}

	/** Runs the main looper for the given time (network replies arrive on it), following started activities. */
	private void settle(long ms) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (long t = 0; t <= ms; t += 50) {
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			Intent next = Shadows.shadowOf(app).getNextStartedActivity();
			if (next != null) open(next);
			while (!stack.isEmpty() && current().get().isFinishing()) {
				ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
				done.pause().stop().destroy();
				System.out.println("== finished " + done.get().getClass().getSimpleName());
				if (!stack.isEmpty()) current().resume();
			}
			if (stack.isEmpty()) return;
		}
	}

	private View find(String id) {
		List<View> roots = new ArrayList<>();
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) roots.add(d.getWindow().getDecorView());
		roots.add(current().get().getWindow().getDecorView());
		for (View root : roots) {
			View v = id.startsWith("text:") ? byText(root, id.substring(5))
					: root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName()));
			if (v != null) return v;
		}
		throw new IllegalArgumentException("no view " + id);
	}

	private static View byText(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = byText(((ViewGroup) v).getChildAt(i), text);
				if (f != null) return f;
			}
		}
		return null;
	}

	private void shot() throws Exception {
		if (stack.isEmpty()) return;
		Activity a = current().get();
		View root = a.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		Dialog d = ShadowDialog.getLatestDialog();
		if (d != null && d.isShowing()) collect(d.getWindow().getDecorView(), texts.append(" | dialog:"));
		if (ShadowToast.getTextOfLatestToast() != null) texts.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		System.out.println("[" + a.getClass().getSimpleName() + "]" + texts);
		if (root.getWidth() == 0) return;
		Bitmap bm = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bm));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream o = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName())))) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" «").append(((TextView) v).getText()).append('»');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
