/*
 * Runnable, run on its own thread, that downloads url into downloadDir and reports progress
 * through a DownloadProgressListener. That listener writes into the shared builder and
 * lastProgress. On success it launches the install screen for the returned file path; on any
 * exception it marks the same notification as failed.
 */
package cn.branonex.coach.service;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import cn.branonex.coach.utils.DownloadManager;

import java.io.File;

/**
 * 描述：下载任务
 */
class DownloadTask implements Runnable {

    final DownloadService service;
    final String url;
    final File downloadDir;
    final NotificationCompat.Builder builder;

    /**
     * Starting at -10 makes the listener's more-than-one-percent check pass on the first callback,
     * even at 0.
     */
    int lastProgress = -10;

    DownloadTask(DownloadService service, String url, File downloadDir, NotificationCompat.Builder builder) {
        this.service = service;
        this.url = url;
        this.downloadDir = downloadDir;
        this.builder = builder;
    }

    @Override
    public void run() {
        try {
            String filePath = DownloadManager.download(service.context, url, downloadDir.getAbsolutePath(), new DownloadProgressListener(this));
            File f = new File(filePath);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(
                    Uri.fromFile(f),
                    "application/vnd.android.package-archive");
            // The activity is started from a service context, which is why FLAG_ACTIVITY_NEW_TASK
            // is added above.
            service.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // setProgress(0, 0, false) removes the progress bar; clearing ongoing lets the user
            // dismiss the failure notice.
            builder.setOngoing(false).setProgress(0, 0, false).setContentText("下载失败");
            service.notificationManager.notify(888, builder.build());
        }
    }
}
