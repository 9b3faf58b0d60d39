/*
 * Closes the owning PointAnimationActivity when an animation it listens to reaches its end; the
 * start, cancel and repeat callbacks do nothing.
 */
package cn.branonex.coach.ui;

import com.nineoldandroids.animation.Animator;

class AnimationFinishListener implements Animator.AnimatorListener {
    final PointAnimationActivity activity;

    AnimationFinishListener(PointAnimationActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Finishing here ties the screen's lifetime to the animation's end.
        this.activity.finish();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
