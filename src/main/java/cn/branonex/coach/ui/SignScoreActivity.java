/*
 * Shows a score and message and blocks the back key until the user taps receive, which records the
 * time and closes the screen. onCreate adds one TextSwitcher per character of the score's decimal
 * text, each filled with centred TextViews from makeView. onResume schedules a CounterRunnable 300
 * ms later. Screen entry fades in through start, and every close fades out through finish.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.branonex.coach.R;
import cn.branonex.coach.prefs.PrefsFactory;
import cn.branonex.coach.prefs.UserPrefs;

import java.util.ArrayList;

public class SignScoreActivity extends Activity implements ViewSwitcher.ViewFactory {
    public static final String EXTRA_SCORE = "score";
    public static final String EXTRA_MSG = "msg";

    int score;
    String message;

    TextView messageView;
    LinearLayout scoreContainer;

    int counter = 0;
    Handler handler = new Handler();
    ArrayList<TextSwitcher> switchers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_score);

        // The default score of 10 is used when the extra is missing. It yields two switchers, one
        // for '1' and one for '0'.
        this.score = getIntent().getIntExtra(EXTRA_SCORE, 10);
        this.message = getIntent().getStringExtra(EXTRA_MSG);

        messageView = (TextView) findViewById(R.id.sign_score_msg);
        scoreContainer = (LinearLayout) findViewById(R.id.sign_score_container);

        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }

        // One switcher per character of the text: 85 gives "85" and two switchers, 100 gives
        // three, and a negative value such as -5 gives "-5" and two.
        String str = String.valueOf(score);
        int len = str.length();
        for (int i = 0; i < len; i++) {
            TextSwitcher switcher = (TextSwitcher) getLayoutInflater().inflate(R.layout.layout_sign_score_text_switcher, null);
            switcher.setFactory(this);
            scoreContainer.addView(switcher);
            switchers.add(switcher);

            // Only the last switcher, the units digit, gets a linear interpolator on its
            // in-animation. The others keep the one from the inflated layout.
            if (i == len - 1) {
                switcher.getInAnimation().setInterpolator(new LinearInterpolator());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Posting on the container defers the start by 300 ms after each resume.
        scoreContainer.postDelayed(new CounterRunnable(this), 300);
    }

    @Override
    public void onBackPressed() {
        // 不允许返回
    }

    /**
     * The (View) signature fits a layout onClick handler. The time is stored under
     * KEY_LAST_SHOW_SIGN_TIME before closing. super.onBackPressed is needed because this class's
     * own override ignores back presses.
     */
    public void onReceiveClick(View v) {
        PrefsFactory.getUserPrefs().putLong(UserPrefs.KEY_LAST_SHOW_SIGN_TIME, System.currentTimeMillis());
        super.onBackPressed();
    }

    /**
     * Every close, including the one from onReceiveClick, ends with a fade-out and no enter
     * animation for the screen below.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_out);
    }

    /**
     * ViewFactory for ViewSwitcher
     */
    @Override
    public View makeView() {
        // Each TextView is centred in the switcher's frame, so digits of different widths stay
        // aligned as they change.
        TextView v = (TextView) View.inflate(this, R.layout.layout_sign_score_text_character, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * The fade-in is applied on the calling activity, right after startActivity.
     */
    public static void start(Activity activity, int score, String message) {
        Intent i = new Intent(activity, SignScoreActivity.class);
        i.putExtra(EXTRA_SCORE, score);
        i.putExtra(EXTRA_MSG, message);
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.fade_in, 0);
    }
}
