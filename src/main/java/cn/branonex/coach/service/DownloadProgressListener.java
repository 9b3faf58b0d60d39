/*
 * Turns download progress callbacks into updates of the task's shared notification, which is
 * always posted under id 888. It only reposts when progress has moved by more than one percent
 * since the last post, or has reached 100. At 100 it switches the notification to a finished state
 * whose tap opens the downloaded file as an Android package to install.
 */
package cn.branonex.coach.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import cn.branonex.coach.utils.DownloadManager;

import java.io.File;

class DownloadProgressListener implements DownloadManager.DownloadListener {

    final DownloadTask task;

    DownloadProgressListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(String url, String destinationPath, int progress) {
        File file = new File(destinationPath);

        task.builder.setContentTitle(file.getName());

        // The task starts lastProgress at -10, so the first callback always posts. For example,
        // after a post at 40, a callback with 41 is skipped and one with 42 posts. Any value of
        // 100 or more always posts.
        if (progress - task.lastProgress > 1 || progress >= 100) {
            task.builder.setProgress(100, progress, false);

            if (progress >= 100) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(
                        Uri.fromFile(file),
                        "application/vnd.android.package-archive");


                // The download runs on a worker thread, so this uses the service's stored
                // application context, and the intent is started as a new task.
                PendingIntent pi = PendingIntent.getActivity(task.service.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                task.builder.setProgress(100, 100, false);
                task.builder.setContentText("下载完成");
                task.builder.setOngoing(false);
                task.builder.setContentIntent(pi);
            }


            task.service.notificationManager
                    .notify(888, task.builder.build());
            // This is recorded only when a notify happened, so the throttle compares against the
            // last posted value, not the last one received.
            task.lastProgress = progress;
        }
    }
}
