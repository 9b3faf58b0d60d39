/*
 * Reacts to the user's answer to an update prompt. Confirming starts DownloadService with the
 * update's download path. Both answers store a future time in app_last_update_time.
 */
package cn.branonex.coach.ui;

import android.content.Intent;

import cn.branonex.coach.service.DownloadService;

import com.dratetia.support.update.SilentUpdateCallback;
import com.dratetia.support.update.UpdateInfo;

class MainUpdateCallback extends SilentUpdateCallback {

    final MainActivity activity;

    MainUpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(UpdateInfo updateInfo) {
        // interval is parsed as whole minutes and converted to milliseconds, e.g. "30" adds
        // 1,800,000 ms to now.
        activity.getPrefs().putLong("app_last_update_time",
                System.currentTimeMillis() + Integer.valueOf(updateInfo.interval) * 60 * 1000);
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtra("path", updateInfo.downloadPath);
        activity.startService(intent);
    }

    @Override
    public void onCancel(UpdateInfo updateInfo) {
        activity.getPrefs().putLong("app_last_update_time",
                System.currentTimeMillis() + Integer.valueOf(updateInfo.interval) * 60 * 1000);
    }
}
