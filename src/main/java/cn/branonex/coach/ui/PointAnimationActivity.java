/*
 * Shows a full-screen notice of earned points and animates star images over it. onCreate reads the
 * point count and finishes at once when it is not positive. onResume starts animateStars, which
 * fades the container's image children in two phases that run at the same time. Every finish fades
 * out and sends a feedback_success local broadcast, including that early finish.
 */
package cn.branonex.coach.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.branonex.coach.R;
import cn.branonex.coach.view.CustomTextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.Collection;

public class PointAnimationActivity extends Activity {

    static final String EXTRA_POINT = "point";

    @Bind(R.id.mine_quote_star_score)
    CustomTextView starScore;
    @Bind(R.id.mine_quote_star_container)
    FrameLayout starContainer;
    @Bind(R.id.mine_quote_star_score_msg)
    TextView starScoreMsg;

    /**
     * Stays 0 when the extra is missing, which makes onCreate finish.
     */
    int point = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mine_quote);

        ButterKnife.bind(this);

        point = getIntent().getIntExtra(EXTRA_POINT, 0);
        if (point <= 0) {
            finish();
        } else {
            starScore.setText("+" + point);
            // For example, 10 points gives "+10" and "报价成功，获得10积分".
            starScoreMsg.setText(String.format("报价成功，获得%s积分", point));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        animateStars();
    }

    void animateStars() {
        final int count = starContainer.getChildCount();
        AnimatorSet set = new AnimatorSet();

        Collection<Animator> animators = new ArrayList<>();

        // Stops at count - 1, so the container's last child is never animated; with 5 children,
        // indices 0 to 3 run. Children that are not images are skipped.
        for (int i = 0; i < count - 1; i++) {
            View child = starContainer.getChildAt(i);
            if (child instanceof ImageView) {
                if (i % 2 == 0) {
                    // Even indices dip to 0.2 and back over 1000 ms and run three times in all
                    // (3000 ms); odd ones rise from 0.2 over 2000 ms and run twice (4000 ms).
                    ObjectAnimator animator = ObjectAnimator.ofFloat(child, "alpha", 1.0f, 0.2f, 1.0f);
                    animator.setDuration(1000);
                    animator.setRepeatCount(2);
                    animators.add(animator);
                } else {
                    ObjectAnimator animator = ObjectAnimator.ofFloat(child, "alpha", 0.2f, 1.0f, 0.2f);
                    animator.setDuration(2000);
                    animator.setRepeatCount(1);
                    animators.add(animator);
                }
            }
        }

        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(animators);
        set.start();
        set.addListener(new AnimationFinishListener(this));
    }

    /**
     * Takes an Activity because overridePendingTransition needs one; it fades this screen in with
     * no exit animation for the caller.
     */
    public static void start(Activity context, int points) {
        Intent intent = new Intent(context, PointAnimationActivity.class);
        intent.putExtra(EXTRA_POINT, points);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, 0);
    }

    @Override
    public void finish() {
        super.finish();

        // Runs after super.finish so the fade-out replaces the default close transition; the
        // broadcast below goes out on every finish.
        overridePendingTransition(0, R.anim.fade_out);

        Intent intent = new Intent("cn.branonex.coach.feedback_success");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
