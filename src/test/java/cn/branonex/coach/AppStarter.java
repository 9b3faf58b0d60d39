package cn.branonex.coach;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SectionIndexer;
import android.widget.TextView;
import com.dratetia.support.clwebview.CLWebView;
import com.google.gson.Gson;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric (its host): starts the stand-in API server, optionally logs the demo coach in
 * ("login" first), launches the launcher activity (or a fragment in a plain host)
 * (or "start <Activity> [key=value ...]", key:l / key:i / key:b / key:d for long, int, boolean and double extras,
 * key:p:<model class>=<json> for a model, data=<uri> for the data), follows the activities and services started and
 * does the phone's part (results, camera and gallery, other apps, notifications), and runs the steps given:
 * type <id> <text>, click <id>|text:<label>, item <text>, touch <id> <letter>, scroll <id>, js <method> <args...>,
 * back, wait <ms>, shot. Each screen goes to target/screens/ as a PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = AppStarter.BackPress.class)
public class AppStarter {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final Map<Activity, Intent> requests = new IdentityHashMap<>(); // screens started for a result: their intent
	private int shots;
	private String notes = "";

	/** Back ends in the screen's own finish(), as on the phone (Robolectric's shadow only marks the screen finished). */
	@Implements(Activity.class)
	public static class BackPress extends ShadowActivity {
		@Implementation
		@Override
		protected void onBackPressed() {
			realActivity.finish();
		}
	}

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
				String[] kv = steps.remove(0).split("=", 2), k = kv[0].split(":", 3);
				if (kv[0].equals("data")) first.setData(Uri.parse(kv[1]));
				else if (k.length == 1) first.putExtra(k[0], kv[1]);
				else if (k[1].equals("l")) first.putExtra(k[0], Long.parseLong(kv[1]));
				else if (k[1].equals("i")) first.putExtra(k[0], Integer.parseInt(kv[1]));
				else if (k[1].equals("b")) first.putExtra(k[0], Boolean.parseBoolean(kv[1]));
				else if (k[1].equals("d")) first.putExtra(k[0], Double.parseDouble(kv[1]));
				else {
					Object model = new Gson().fromJson(kv[1], Class.forName(k[2].startsWith(".") ? app.getPackageName() + k[2] : k[2]));
					if (model instanceof Parcelable) first.putExtra(k[0], (Parcelable) model);
					else first.putExtra(k[0], (Serializable) model);
				}
			}
		}
		open(first, -1);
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
				case "click": {
					View v = find(steps.get(++i));
					while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent(); // a touch goes to the clickable parent
					v.performClick();
					break;
				}
				case "item": item(steps.get(++i)); break;
				case "touch": touch(find(steps.get(++i)), steps.get(++i)); break;
				case "scroll": {
					View v = find(steps.get(++i));
					if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1, true); // as a swipe
					else if (v instanceof AbsListView) ((AbsListView) v).smoothScrollToPosition(((AbsListView) v).getCount() - 1);
					else ((RecyclerView) v).smoothScrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
					break;
				}
				case "js": i = js(steps, i); break;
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

	/** Opens the app's screen for the intent (requestCode >= 0: started for a result), or hands it to another app. */
	@SuppressWarnings("unchecked")
	private void open(Intent intent, int requestCode) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName c = intent.getComponent();
		ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
		if (c == null) {
			if (ri == null) {
				otherApp(intent, requestCode);
				return;
			}
			c = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
		}
		Class<?> cls = Class.forName(ri != null && ri.activityInfo.targetActivity != null ? ri.activityInfo.targetActivity : c.getClassName());
		if (android.support.v4.app.Fragment.class.isAssignableFrom(cls)) { // a fragment gets a plain host
			ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
			android.support.v4.app.Fragment f = (android.support.v4.app.Fragment) cls.getDeclaredConstructor().newInstance();
			f.setArguments(intent.getExtras());
			host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
			f.setUserVisibleHint(true); // as the app's pagers show their pages
			stack.add(host);
		} else {
			stack.add(Robolectric.buildActivity((Class<? extends Activity>) cls, new Intent(intent).setComponent(c)).setup());
			if (requestCode >= 0) requests.put(current().get(), intent);
		}
		System.out.println("== " + cls.getSimpleName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
		settle(300);
		shot();
	}

	/** An intent for another app is printed; the camera and the gallery answer with a small image. */
	private void otherApp(Intent intent, int requestCode) throws Exception {
		System.out.println("-> other app: " + intent.getAction() + " " + Objects.toString(intent.getData(), "") + " "
				+ Objects.toString(intent.getType(), "") + " " + Objects.toString(intent.getExtras(), ""));
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's intent
		String action = (inner != null ? inner : intent).getAction();
		if (requestCode < 0 || !List.of(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT).contains(action)) return;
		Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes there; the gallery hands out its own
		File file = output != null ? new File(output.getPath()) : new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.jpg");
		Bitmap image = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		image.eraseColor(0xFF4A90D9);
		try (FileOutputStream o = new FileOutputStream(file)) {
			image.compress(Bitmap.CompressFormat.JPEG, 90, o);
		}
		if (output == null) {
			Media.picture = file;
			Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		}
		Uri answer = output != null ? output : Uri.parse("content://media/external/images/media/1");
		System.out.println("<- image " + answer);
		Shadows.shadowOf(current().get()).receiveResult(intent, Activity.RESULT_OK, output != null ? null : new Intent().setData(answer));
	}

	/** The phone's media store, holding the picture the gallery hands out: its path and its bytes. */
	public static class Media extends ContentProvider {
		static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {picture.getPath()});
			return c;
		}

		@Override
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	/** Runs the main looper for the given time (network replies arrive on it), following started activities and services. */
	private void settle(long ms) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (long t = 0; t <= ms && !stack.isEmpty(); t += 50) {
			ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
			Thread.sleep(20);
			IntentForResult next = Shadows.shadowOf(current().get()).getNextStartedActivityForResult();
			if (next != null) open(next.intent, next.requestCode);
			Intent service = Shadows.shadowOf(app).getNextStartedService();
			if (service != null) startService(service);
			notifications();
			for (int i = stack.size() - 1; i >= 0; i--) {
				if (stack.get(i).get().isFinishing()) finished(i);
			}
		}
	}

	/** A finished screen leaves the stack; its result goes to the screen below that started it for one. */
	private void finished(int i) {
		ActivityController<? extends Activity> done = stack.remove(i);
		Intent request = requests.remove(done.get());
		done.pause();
		if (request != null && i > 0) {
			Shadows.shadowOf(stack.get(i - 1).get()).receiveResult(request, Shadows.shadowOf(done.get()).getResultCode(), Shadows.shadowOf(done.get()).getResultIntent());
		}
		if (i == stack.size() && i > 0) current().resume();
		done.stop().destroy();
		System.out.println("== finished " + done.get().getClass().getSimpleName());
	}

	@SuppressWarnings("unchecked")
	private void startService(Intent intent) throws Exception {
		Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
		System.out.println("== service " + cls.getSimpleName() + " " + intent.getExtras());
		Robolectric.buildService(cls, intent).create().startCommand(0, 1);
	}

	private void notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		StringBuilder now = new StringBuilder();
		for (Notification n : Shadows.shadowOf(nm).getAllNotifications()) {
			now.append(" «").append(n.extras.getCharSequence(Notification.EXTRA_TITLE)).append(' ').append(n.extras.getCharSequence(Notification.EXTRA_TEXT))
					.append(' ').append(n.extras.getInt(Notification.EXTRA_PROGRESS)).append('/').append(n.extras.getInt(Notification.EXTRA_PROGRESS_MAX)).append('»');
		}
		if (!now.toString().equals(notes)) System.out.println("notifications:" + (notes = now.toString()));
	}

	/** Taps the list row or grid cell showing the text, as a finger would: the row's own listener, else the list's. */
	private void item(String text) {
		View row = find("text:" + text);
		while (!(row.getParent() instanceof AdapterView || row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
		if (row.performClick() || row.getParent() instanceof RecyclerView) return; // a RecyclerView's row carries its own listener
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
	}

	/** Presses a letter bar (a list whose adapter has sections, drawn along its right edge) at the letter. */
	private static void touch(View list, String letter) {
		Object[] sections = ((SectionIndexer) ((AbsListView) list).getAdapter()).getSections();
		float cell = (list.getHeight() - list.getPaddingTop() - list.getPaddingBottom()) / (float) sections.length;
		float y = list.getPaddingTop() + cell * (Arrays.asList(sections).indexOf(letter) + 0.5f);
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, list.getWidth() - 2, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, list.getWidth() - 2, y, 0));
	}

	/** Calls the web page's bridge method as the page's script would, with the steps after it as its arguments. */
	private int js(List<String> steps, int i) throws Exception {
		WebView web = (WebView) first(current().get().getWindow().getDecorView(), v -> v instanceof WebView);
		Object bridge = Shadows.shadowOf(web).getJavascriptInterface(CLWebView.NATIVE_NAME);
		String name = steps.get(++i);
		for (Method m : bridge.getClass().getMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(bridge, steps.subList(i + 1, i + 1 + m.getParameterCount()).toArray());
				return i + m.getParameterCount();
			}
		}
		throw new IllegalArgumentException("no bridge method " + name);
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

	/** The view showing the label, its line breaks aside. */
	private static View byText(View root, String text) {
		return first(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().replace("\n", "")));
	}

	private static View first(View v, Predicate<View> p) {
		if (p.test(v)) return v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = first(((ViewGroup) v).getChildAt(i), p);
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
		Canvas canvas = new Canvas(bm);
		root.draw(canvas);
		if (d != null && d.isShowing()) { // an open dialog over its screen, dimmed behind, where its gravity puts it
			View dv = d.getWindow().getDecorView();
			boolean bottom = (d.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
			canvas.drawColor(0x99000000);
			canvas.translate((root.getWidth() - dv.getWidth()) / 2f, bottom ? root.getHeight() - dv.getHeight() : (root.getHeight() - dv.getHeight()) / 2f);
			dv.draw(canvas);
		}
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream o = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName())))) {
			bm.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" «").append(((TextView) v).getText()).append('»');
		if (v instanceof WebView) { // the page loaded, and the script the app ran on it last
			out.append(" «web: ").append(Shadows.shadowOf((WebView) v).getLastLoadedUrl()).append("» «js: ").append(Shadows.shadowOf((WebView) v).getLastEvaluatedJavascript()).append('»');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
		}
	}
}
