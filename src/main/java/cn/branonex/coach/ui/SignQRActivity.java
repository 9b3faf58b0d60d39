package cn.branonex.coach.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.model.json.LocationReport;
import cn.branonex.coach.prefs.LocationPrefs;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.utils.DensityUtils;
import cn.branonex.coach.utils.LocationHelper;
import cn.branonex.coach.utils.QrCodeGenerator;
import cn.branonex.coach.utils.TimeSyncUtils;
import cn.branonex.coach.utils.ToastUtils;

import com.google.gson.Gson;

/**
 * 显示教练签到二维码
 *
 * 教练端编码格式:
 *   driving://appointment/sign?data={json}
 */
public class SignQRActivity extends BaseActivity {
    @Bind(R.id.ivQR)
    ImageView mIvQR;
    @Bind(R.id.tvInfo)
    TextView mTvInfo;
    @Bind(R.id.ivUpdate)
    ImageView ivUpdate;
    @Bind(R.id.sign_qr_location) TextView locationView;
    @Bind(R.id.sign_qr_location_progress) ProgressBar locationProgress;
    @Bind(R.id.sign_qr_location_btn) ImageView locationBtn;

    /**
     * Endless 700 ms linear rotation around the view's centre, built in onCreate.
     */
    RotateAnimation spinAnimation;
    Handler handler = new Handler();
    /**
     * Clears any animation on the update icon. It is posted 1.5 s after each QR draw.
     */
    private Runnable stopSpinTask = new Runnable() {
        @Override
        public void run() {
            ivUpdate.clearAnimation();
        }
    };

    /**
     * Removing its own callbacks before reposting keeps at most one copy queued, even if run was
     * triggered while a delayed copy was pending.
     */
    private Runnable qrRefreshTask = new Runnable() {
        @Override
        public void run() {
            refreshSignQr();
            handler.removeCallbacks(this);
            handler.postDelayed(this, 60 * 1000);
        }
    };
    LocationHelper locationHelper;
    /**
     * Holds a reference to this activity, which is why onDestroy must remove it from the shared
     * helper.
     */
    LocationHelper.LocationCallback locationListener = new SignQRLocationCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_qr);
        // The helper and the bound views must both exist before locationRefresh and refreshSignQr
        // run at the end of onCreate.
        locationHelper = LocationHelper.getInstance(this);
        ButterKnife.bind(this);

        // The sync is started before the first code is built, because refreshSignQr stamps the
        // payload with TimeSyncUtils.getServerTime.
        TimeSyncUtils.syncServerTime(); // 同步时间

        // init
        Toolbar abs = (Toolbar) findViewById(R.id.abs_toolbar);
        setSupportActionBar(abs);
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("学员签到");

        spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatCount(Animation.INFINITE);
        spinAnimation.setDuration(700);

        locationHelper.addCallback(locationListener);
        locationRefresh();
        refreshSignQr();
    }

    /**
     * Shows the progress bar and hides the button. They stay that way until refreshSignQr or
     * showLocationError restores the button.
     */
    @OnClick(R.id.sign_qr_location_btn)
    void locationRefresh() {
        // LocationHelper drops its callbacks after each fix or failure, so a later tap adds it again.
        locationHelper.addCallback(locationListener);
        locationHelper.startLocation();
        locationProgress.setVisibility(View.VISIBLE);
        locationBtn.setVisibility(View.GONE);
    }

    /**
     * Reads the city, address and coordinates from LocationPrefs, not from a live fix. A redraw
     * therefore reflects whatever location was last saved.
     */
    final void refreshSignQr() {
        LocationPrefs locationPrefs = PrefsFactory.getLocationPrefs();
        String cityName = locationPrefs.getCity();
        String address = locationPrefs.getString("pre_location_address", null);
        // The string operand comes first, so the char separator is appended as text rather than
        // added as a number.
        locationView.setText(cityName + '•' + address);
        locationProgress.setVisibility(View.GONE);
        locationBtn.setVisibility(View.VISIBLE);

        double lon = locationPrefs.getLatLng(this).longitude;
        double lat = locationPrefs.getLatLng(this).latitude;

        UserInfo user = PrefsFactory.getUserPrefs().getUser();
        // The location text was already updated above. With no logged-in user, the toast appears
        // and the previous bitmap, if any, stays in place.
        if (user == null) {
            // 至少需要登录这一条件
            ToastUtils.showToastWithView("生成二维码失败，请重启应用");
            return;
        }
        String coachId = user.getId();

        long time = TimeSyncUtils.getServerTime();

        LocationReport report = new LocationReport(lon, lat, time, coachId);
        // The query value is the Gson JSON of the LocationReport built just above.
        String text = "driving://appointment/sign?data=" + new Gson().toJson(report);

        System.out.println("SIGN: " + text);

        // The QR bitmap is sized from 188 dp converted to pixels for this screen.
        Bitmap bmp = QrCodeGenerator.createQrCode(text, DensityUtils.dpToPx(this, 188));
        mIvQR.setImageBitmap(bmp);

        handler.postDelayed(stopSpinTask, 1500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The post runs on the next loop pass, so resuming redraws at once and then every 60
        // seconds.
        handler.post(qrRefreshTask);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh cycle, so no codes are built while the screen is not in the
        // foreground.
        handler.removeCallbacks(qrRefreshTask);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check guards against onDestroy running before onCreate set the helper.
        if (locationHelper != null) {
            locationHelper.removeCallback(locationListener);
            locationHelper.stopLocation();
        }
    }

    /**
     * Mirrors the end state of refreshSignQr, with the button visible and the spinner gone, but
     * shows failure text and a short toast instead.
     */
    final void showLocationError() {
        locationView.setText("定位失败，请重试");
        locationProgress.setVisibility(View.GONE);
        locationBtn.setVisibility(View.VISIBLE);
        Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
    }

}
