/*
 * Splash screen that starts a location request and, after two seconds, opens MainActivity when a
 * token is stored or LoginActivity otherwise. launchTask clears the fullscreen and no-limits
 * window flags, starts the server time sync, launches the next screen and finishes the splash.
 * onResume and onPause pair page start and end tracking. onDestroy cancels the pending launch and
 * stops location.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import cn.branonex.analytics.AnalyticsTracker;
import cn.branonex.coach.R;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.AppInfoUtils;
import cn.branonex.coach.utils.LocationHelper;
import cn.branonex.coach.utils.TimeSyncUtils;

public class StartPageActivity extends Activity {
    /**
     * Delay, in milliseconds, before launchTask runs.
     */
    private static final int SPLASH_DELAY_MS = 2000;

    Runnable launchTask = new Runnable() {
        @Override
        public void run() {

            final int newer = AppInfoUtils.getVersionCode(StartPageActivity.this);
            final int recent = PrefsFactory.getCommonPrefs().getInt("last_Version_Code", -1);
            if (newer > recent) {
            }
            // Clearing the fullscreen and no-limits flags before the next screen opens brings the
            // status bar back.
            final WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            /**
             * 同步服务端时间
             */
            TimeSyncUtils.syncServerTime();

            if (PrefsFactory.getUserPrefs().hasToken()) {
                startActivity(new Intent(StartPageActivity.this, MainActivity.class));
            } else {
                startActivity(new Intent(StartPageActivity.this, LoginActivity.class));
            }
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish();
        }
    };

    private final Handler handler = new Handler();
    LocationHelper locationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_page);

        com.umeng.a.g.d(this);

        locationHelper = LocationHelper.getInstance(this);
        // Location starts at once, so it can run during the two-second splash.
        locationHelper.addCallback(new StartPageLocationCallback(this));
        locationHelper.startLocation();

        // The launch is posted with a delay rather than run directly, which lets onDestroy cancel
        // it.
        handler.postDelayed(launchTask, SPLASH_DELAY_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.a.g.b(this);
        // AnalyticsTracker start and end calls are paired across onResume and onPause.
        AnalyticsTracker.trackPageStart(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.a.g.a(this);
        AnalyticsTracker.trackPageEnd(this);
    }

    @Override
    protected void onDestroy() {
        // A splash left before its time opens nothing.
        handler.removeCallbacks(launchTask);
        if (locationHelper != null) {
            // Location is stopped whenever the splash is destroyed, including right after
            // launchTask calls finish.
            locationHelper.stopLocation();
        }
        super.onDestroy();
    }
}
