/*
 * Starts DownloadService with a "path" extra pointing at the test server and checks what it leaves
 * behind. On success there must be an ACTION_VIEW install intent for the saved file and a finished
 * notification on channel "download" titled with the file name. On failure there must be a
 * notification that says so and is no longer ongoing. The service works asynchronously, so both
 * tests poll in 50 ms steps, reading notification id 888.
 */
package cn.branonex.coach.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import cn.branonex.coach.TestSupport;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
	@Test
	public void downloadsApkWithProgressNotificationThenOpensInstaller() throws Exception {
		String url = TestSupport.server().base() + "/files/coach-9.9.9.apk";
		android.app.Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class).putExtra("path", url))
				.create().startCommand(0, 1);
		Intent install = null;
		// Up to 1000 rounds of 50 ms, about 50 s, before assertNotNull fails.
		for (int i = 0; i < 1000 && install == null; i++) {
			TestSupport.settle(50);
			install = shadowOf(app).getNextStartedActivity();
		}
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The intent's data is a file path, and the saved file must hold exactly the bytes the
		// server served.
		assertEquals("stand-in apk bytes", new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "UTF-8"));
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(888);
		assertEquals("下载完成", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
		assertEquals("download", n.getChannelId());
		assertEquals("coach-9.9.9.apk", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
	}

	@Test
	public void failedDownloadSaysSoAndIsNoLongerOngoing() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Robolectric.buildService(DownloadService.class, new Intent(app, DownloadService.class).putExtra("path", TestSupport.server().base() + "/files/missing.apk"))
				.create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Polls for up to about 10 s until the notification is posted.
		for (int i = 0; i < 200 && shadowOf(nm).getNotification(888) == null; i++) {
			TestSupport.settle(50);
		}
		Notification n = shadowOf(nm).getNotification(888);
		assertNotNull(n);
		assertEquals("下载失败", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
		// The ongoing flag must be cleared once the download fails, so the notification can be
		// dismissed.
		assertEquals(0, n.flags & Notification.FLAG_ONGOING_EVENT);
	}
}
