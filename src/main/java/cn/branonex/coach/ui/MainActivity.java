/*
 * Runs the main screen: three bottom tabs switch between a student list, training and personal
 * fragment inside one container, and start-up work runs alongside. onCreate binds the views, puts
 * back fragments the FragmentManager kept, and opens the training tab. It then fires the start-up
 * requests (update check, push registration, token refresh, wallet and user info) and applies any
 * destination in the intent. switchTab shows one fragment and hides the rest, creating one only
 * when neither the shared map nor the FragmentManager has it. A logout broadcast closes the
 * screen, and back has to be pressed twice to leave.
 */
package cn.branonex.coach.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.branonex.analytics.AnalyticsTracker;
import cn.branonex.coach.CustomApplication;
import cn.branonex.coach.R;
import cn.branonex.coach.api.CoachApi;
import cn.branonex.coach.fragment.BaseVolleyFragment;
import cn.branonex.coach.fragment.MineFragment;
import cn.branonex.coach.fragment.StudentListFragment;
import cn.branonex.coach.fragment.TrainFragment;
import cn.branonex.coach.model.UserInfo;
import cn.branonex.coach.prefs.CommonPrefs;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;
import cn.branonex.coach.utils.DeviceId;

import com.android.volley.extend.CachePolicy;
import com.dratetia.support.update.UpdateChecker;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity {

    public static final String EXTRA_FROM_NOTIFICATION = "from_notification";
    public static final String EXTRA_NOTIFICATION_TYPE = "notification_type";

    /**
     * Key of the extra read by handleIntent; DESTINATION_TAB_MINE and DESTINATION_WEB are the
     * values it acts on.
     */
    public static final String EXTRA_DESTINATION = "extra_destination";
    public static final String DESTINATION_TAB_MINE = "destination_tab_mine";
    /**
     * Each tag is both the FragmentManager tag a fragment is added under and its key in the
     * fragments map, so a restored fragment is found under the same tag.
     */
    private static final String TAG_MINE = "tag_mine", TAG_STUDENT = "tag_student", TAG_MESSAGES = "tag_messages", TAG_TRAIN = "tag_train";

    /**
     * Request tags passed to CoachApi.addRequest for the wallet and user-info calls.
     */
    private static final String TAG_MY_WALLET_NAME = "TAG_MY_WALLET";
    private static final String TAG_USER_INFO_NAME = "TAG_USER_INFO";



    private static final String DESTINATION_WEB = "destination_web";
    /**
     * Tags looked up in the FragmentManager when the activity is recreated.
     */
    private static final String[] TAB_TAGS = new String[]{TAG_STUDENT, TAG_TRAIN, TAG_MINE};

    /**
     * Tab fragments by tag, filled on restore and on first show; hideOtherFragments walks it to
     * hide all but the chosen tab.
     */
    Map<String, Fragment> fragments = new HashMap<String, Fragment>();
    @Bind(R.id.tab_mine)
    View tabMine;
    @Bind(R.id.tab_train)
    TextView tabTrain;
    @Bind(R.id.tab_student)
    TextView tabStudent;
    @Bind(R.id.tab_mine_indicator)
    View mineIndicator;

    /**
     * Time of the previous back press in ms. It starts at 0, so the first press can never exit.
     */
    long lastBackPressTime;
    UserPrefs userManager;
    /**
     * Created on the UI thread with the activity, so the delayed task posted in onMineClick runs
     * on the main thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The views must be bound before any tab method below runs, because those methods read
        // tabMine, tabTrain and tabStudent.
        ButterKnife.bind(this);
        setupTranslucentStatusBar();

        // Must be set before init, whose setupPush, refreshToken and loadUserInfo all read
        // userManager.
        userManager = PrefsFactory.getUserPrefs();

        // After recreation the FragmentManager already holds the tab fragments. Putting them back
        // in the map lets switchTab reuse them instead of adding duplicates.
        if (savedInstanceState != null) {
            for (String tag : TAB_TAGS) {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    fragments.put(tag, fragment);
                }
            }
        }

        // Opens the training tab by default. No tab is selected yet, so switchTab does its work; a
        // destination applied by handleIntent below may then switch to the mine tab.
        onTrainClick(tabTrain);

        init();

        handleIntent(getIntent());
        updateStudentTabVisibility();

    }

    void init() {
        checkAppUpdate();
        setupPush();
        refreshToken();
        loadWallet();
        loadUserInfo();
    }

    private void setupPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.setDebugMode(false);
        mPushAgent.setNoDisturbMode(23, 0, 8, 0);

        String token = mPushAgent.getRegistrationId();

        // The token is sent only when it is non-empty and userManager.updateCsyToS() returns true.
        if (!TextUtils.isEmpty(token) && userManager.updateCsyToS()) {
            CoachApi.addRequest(CoachApi.sendDefaultPush(token, null, null), "sync push token");
        }
    }

    private void checkAppUpdate() {
        String deviceId = DeviceId.getInstance(this).getDeviceUuid().toString();

        // Stores the current time plus 600000 ms (ten minutes) under app_last_update_time before
        // the check starts.
        getPrefs().putLong("app_last_update_time", System.currentTimeMillis() + 600000L);
        try {
            // Any exception from the update check is swallowed, so onCreate carries on.
            UpdateChecker.checkUpdate(this, deviceId, new MainUpdateCallback(this));
        } catch (Exception e) {

        }
    }

    /**
     * All three tabs are cleared first, so exactly one tab ends up selected.
     */
    void updateTabSelection(View selectedTab) {
        tabMine.setSelected(false);
        tabStudent.setSelected(false);
        tabTrain.setSelected(false);

        selectedTab.setSelected(true);
    }

    /**
     * Hides every cached fragment that is still visible, including the target once it is cached.
     * switchTab shows the target again in the same transaction, so it ends up visible.
     */
    void hideOtherFragments(FragmentTransaction transaction) {
        for (Fragment otherFragment : fragments.values()) {
            if (otherFragment != null && !otherFragment.isHidden()) {
                transaction.hide(otherFragment);
            }
        }
    }

    /**
     * Returns null for any other tag, but switchTab returns early for such tags, so null is never
     * added.
     */
    Fragment createFragment(String tag) {
        BaseVolleyFragment fragment = null;
        switch (tag) {
            case TAG_MINE:
                fragment = MineFragment.newInstance();
                break;
            case TAG_TRAIN:
                fragment = TrainFragment.newInstance();
                break;
            case TAG_STUDENT:
                fragment = StudentListFragment.newInstance();
                break;
        }
        return fragment;
    }

    void switchTab(String tag) {
        View selectedTab = null;
        String title = null;
        // Picks the tab view and title; any other tag leaves without changing anything.
        switch (tag) {
            case TAG_MINE:
                selectedTab = tabMine;
                com.umeng.a.g.b(CustomApplication.getInstance(), "300_main_menu", "我的");
                title = "我的";
                break;
            case TAG_TRAIN:
                selectedTab = tabTrain;
                com.umeng.a.g.b(CustomApplication.getInstance(), "300_main_menu", "培训");
                title = "培训";
                break;
            case TAG_STUDENT:
                selectedTab = tabStudent;
                title = "学员";
                break;
            default:
                return;
        }

        // Tapping the tab that is already selected does nothing, so no transaction is built for
        // it.
        if (!selectedTab.isSelected()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            Fragment fragment;

            // The fragment is looked up in the map first, then in the FragmentManager by tag. Only
            // if both miss is a new one created and added to the container under the tag;
            // whichever is found is then cached.
            if (fragments.containsKey(tag) && fragments.get(tag) != null) {
                fragment = fragments.get(tag);
            } else {
                fragment = fragmentManager.findFragmentByTag(tag);
                if (fragment == null) {
                    fragment = createFragment(tag);
                    transaction.add(R.id.container, fragment, tag);
                }
                fragments.put(tag, fragment);
            }

            hideOtherFragments(transaction);
            transaction.show(fragment);
            transaction.commit();

            updateTabSelection(selectedTab);
            setTitle(title);
        }
    }

    @OnClick(R.id.tab_mine)
    public void onMineClick(View mine) {
        switchTab(TAG_MINE);
        com.umeng.a.g.b(this, "main_menu", "我的");
        // Posts a MainHideMineIndicatorRunnable on the handler after 500 ms, whether or not the
        // tab actually changed.
        handler.postDelayed(new MainHideMineIndicatorRunnable(this), 500L);

    }

    @OnClick(R.id.tab_train)
    public void onTrainClick(View train) {
        switchTab(TAG_TRAIN);
        com.umeng.a.g.b(this, "main_menu", "培训");
    }

    @OnClick(R.id.tab_student)
    public void onStudentClick(View student) {
        switchTab(TAG_STUDENT);
        com.umeng.a.g.b(this, "main_menu", "学员");
    }

    private void refreshToken() {
        // Refreshes only when a token exists but is no longer valid, sending both the access and
        // the refresh token.
        if (userManager.hasToken() && !userManager.isTokenValid()) {
            CoachApi.addRequest(CoachApi.refreshToken(
                    userManager.getString(UserPrefs.KEY_AC_TOKEN, null),
                    userManager.getString(UserPrefs.KEY_RF_TOKEN, null),
                    new MainTokenListener(this)), "refresh new token");
        }
    }


    @Override
    protected boolean shouldRegisterReceiver(IntentFilter filter) {
        // Subscribes to the logout action that onLocalBroadcast handles.
        filter.addAction("cn.branonex.coach.logout_success");
        return true;
    }

    @Override
    protected void onLocalBroadcast(Intent intent) {
        super.onLocalBroadcast(intent);
        // On logout this screen closes.
        if ("cn.branonex.coach.logout_success".equals(intent.getAction())) {
            finish();
        }
    }

    // Exits only when back is pressed twice within 3 seconds
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000; a press at 12000 is 2000
        // later, below 3000, so the activity exits. The time is stored on every press, so presses
        // 4 s apart keep showing the toast.
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < 3000L) {
            super.onBackPressed();
            AnalyticsTracker.onAppExit(MainActivity.this);
        } else {
            Toast.makeText(this, R.string.msg_press_back_to_exit, Toast.LENGTH_SHORT).show();
        }
        lastBackPressTime = now;

    }

    /**
     * Acts only on a non-null intent that has a destination extra. The mine value selects that
     * tab, the web value opens WebActivity with all of this intent's extras copied, and any other
     * value is ignored.
     */
    void handleIntent(Intent i) {
        if (i != null && i.getStringExtra(EXTRA_DESTINATION) != null) {
            String destination = i.getStringExtra(EXTRA_DESTINATION);
            if (DESTINATION_TAB_MINE.equals(destination)) {
                onMineClick(tabMine);
            } else if (DESTINATION_WEB.equals(destination)) {
                Intent web = new Intent(this, WebActivity.class);
                web.putExtras(i);
                startActivity(web);
            }


        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets an intent delivered to the running activity select a destination as well.
        handleIntent(intent);
    }

    void loadWallet() {
        // Uses CachePolicy.NETWORK_ONLY, while loadUserInfo uses NETWORK_ELSE_CACHE.
        CoachApi.addRequest(CoachApi.getWallet(CachePolicy.NETWORK_ONLY, new MainWalletListener(this)), TAG_MY_WALLET_NAME);

    }
    public CommonPrefs getPrefs() {
        return PrefsFactory.getCommonPrefs();
    }

    private void loadUserInfo() {
        CoachApi.addRequest(CoachApi.getMyCoachInfo(userManager.getAcToken(), CachePolicy.NETWORK_ELSE_CACHE, new MainUserInfoListener(this)),
                TAG_USER_INFO_NAME);
    }

    /**
     * Shows the student tab only when a stored user exists and getBindOpen() is above 0. With no
     * user, or a value of 0, GONE takes the tab out of the tab bar's layout.
     */
    void updateStudentTabVisibility() {
        UserPrefs prefs = PrefsFactory.getUserPrefs();
        UserInfo user = prefs.getUser();
        if (user != null && user.getBindOpen() > 0) {
            tabStudent.setVisibility(View.VISIBLE);
        } else {
            tabStudent.setVisibility(View.GONE);
        }
    }
}
