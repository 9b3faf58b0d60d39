package cn.branonex.coach.utils;

import android.os.CountDownTimer;

/**
 * A countdown that reports the time left in milliseconds and in whole seconds. The listener may
 * be set after start().
 */
public class CLCountDownTimer extends CountDownTimer {

    public interface TickListener {
        void onTick(long millisLeft, long secondsLeft);

        void onFinish();
    }

    private TickListener tickListener;

    public CLCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tickListener != null) tickListener.onTick(millisUntilFinished, (millisUntilFinished + 999) / 1000);
    }

    @Override
    public void onFinish() {
        if (tickListener != null) tickListener.onFinish();
    }
}
