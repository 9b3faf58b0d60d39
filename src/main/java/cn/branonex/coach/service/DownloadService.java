/*
 * Background service that starts one download per start command. It reads the URL from the "path"
 * extra, builds an ongoing notification on the "download" channel, and hands both to a
 * DownloadTask running on a new thread. The task and its listener reach back into
 * notificationManager and context, which onCreate sets before any start command arrives. Binding
 * is not supported.
 */
package cn.branonex.coach.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.branonex.coach.R;
import cn.branonex.coach.utils.StorageUtils;

import java.io.File;

/**
 * 描述：下载服务
 */
public class DownloadService extends Service {


    NotificationManager notificationManager;

    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        context = getApplicationContext();
        // Android 8+ shows no notification without a channel.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The id "download" must match the channel id given to the notification builder in
            // onStartCommand.
            notificationManager.createNotificationChannel(new android.app.NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every path returns super's result, so a null intent and an empty URL both start nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        final String url = intent.getStringExtra("path");

        if (TextUtils.isEmpty(url)) {
            return super.onStartCommand(intent, flags, startId);
        }


        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "download");

        builder.setOngoing(true)
                .setContentText("下载中...")
                .setAutoCancel(false)
                .setSmallIcon(R.drawable.ic_launcher);

        try {
            final File downloadDir = StorageUtils.getDownloadDir(getApplicationContext());

            Intent nullIntent = new Intent();

            // An empty intent serves as the tap action while downloading; the listener replaces it
            // once progress reaches 100.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, nullIntent, PendingIntent.FLAG_IMMUTABLE));

            // Every task posts under the same notification id 888, so a later download's updates
            // replace an earlier one's.
            new Thread(new DownloadTask(this, url, downloadDir, builder)).start();
        } catch (Exception e) {
            // If the download directory can't be obtained, no task starts and no notification is
            // ever shown.
            return super.onStartCommand(intent, flags, startId);
        }


        return super.onStartCommand(intent, flags, startId);
    }

}
