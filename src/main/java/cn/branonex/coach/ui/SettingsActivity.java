/*
 * Shows the settings screen, with rows for changing the password, viewing user info and logging
 * out, plus the app's version name. Logging out first asks for confirmation in a dialog; a
 * positive answer sends a logout request with the stored access token and shows loading, and
 * SettingsResponseListener handles the reply. clearSessionAndRestart wipes the stored user data,
 * opens StartPageActivity, finishes, and broadcasts logout_success. A local reset_pwd_success
 * broadcast triggers the same steps.
 */
package cn.branonex.coach.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.common.log.AppUtils;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.ISimpleDialogListener;

/**
 * 系统设置
 */
public class SettingsActivity extends BaseActivity implements ISimpleDialogListener {
    /**
     * Request code that identifies the logout confirmation in onPositiveButtonClicked.
     */
    private static final int REQUEST_LOGOUT = 443;

    /**
     * 启动一个系统设置界面
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Bind(R.id.settings_change_pwd) LinearLayout settingsChangePwd;
    @Bind(R.id.settings_logout) LinearLayout settingsLogout;
    @Bind(R.id.llInfo) LinearLayout llInfo;
    @Bind(R.id.settings_version_text) TextView versionText;

    private UserInfo userInfo;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.abs_toolbar));
        setTitleVisible(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(R.string.settings);

        // The version name comes from AppUtils for this package.
        versionText.setText(AppUtils.getVersionName(this));
    }

    @OnClick(R.id.settings_change_pwd) void changePwd() {
        ResetPwdPhoneActivity.start(this, null);
    }

    @OnClick(R.id.llInfo) void enterInfo() {
        startActivity(new Intent(this, UserInfoActivity.class));
    }

    @OnClick(R.id.settings_logout) void logout() {
        // The dialog answers through this activity's ISimpleDialogListener methods, tagged with
        // REQUEST_LOGOUT.
        SimpleDialogFragment.createBuilder(this, getSupportFragmentManager())
                .setMessage(R.string.confirm_to_logout)
                .setPositiveButtonText(R.string.ok)
                .setNegativeButtonText(R.string.cancel)
                .setRequestCode(REQUEST_LOGOUT)
                .show();
    }

    @Override public void onPositiveButtonClicked(int requestCode) {
        // Only the logout dialog's positive button does anything here.
        switch (requestCode) {
            case REQUEST_LOGOUT:
                // The access token is read from user prefs at the moment of confirmation.
                CoachApi.addRequest(CoachApi.logout(PrefsFactory.getUserPrefs().getAcToken(), new SettingsResponseListener(this)), "logout");
                showLoading();
                break;
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    /**
     * Steps run in this order: clear prefs, open the start page, finish, then broadcast so other
     * screens can react to the logout.
     */
    void clearSessionAndRestart() {
        PrefsFactory.getUserPrefs().clearAll();
        // After clearAll, the stored user is also explicitly set to null.
        PrefsFactory.getUserPrefs().saveUser((UserInfo) null);
        startActivity(new Intent(this, StartPageActivity.class));
        finish();
        sendLocalBroadcast(new Intent("cn.branonex.coach.logout_success"));
    }

    @Override protected boolean shouldRegisterReceiver(IntentFilter intentFilter) {
        // Adding this action lets a password reset done elsewhere reach onLocalBroadcast below.
        intentFilter.addAction("cn.branonex.coach.reset_pwd_success");
        return true;
    }

    @Override protected void onLocalBroadcast(Intent intent) {
        super.onLocalBroadcast(intent);
        // The null check and the constant-first equals make a null intent or action do nothing.
        // The branch repeats the clearSessionAndRestart steps.
        if (intent != null && "cn.branonex.coach.reset_pwd_success".equals(intent.getAction())) {
            PrefsFactory.getUserPrefs().clearAll();
            PrefsFactory.getUserPrefs().saveUser((UserInfo) null);
            startActivity(new Intent(this, StartPageActivity.class));
            finish();
            sendLocalBroadcast(new Intent("cn.branonex.coach.logout_success"));
        }
    }
}
