package cn.branonex.coach.utils;

import android.os.CountDownTimer;

/**
 * A countdown that reports the time left as minutes and seconds, e.g. 65 s left gives (1, 5).
 */
public class MinuteCountDownTimer extends CountDownTimer {

    public interface CountDownListener {
        void onTick(long minutes, long seconds);

        void onFinish();
    }

    private CountDownListener listener;

    public MinuteCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds left.
        long seconds = millisUntilFinished / 1000;
        if (listener != null) listener.onTick(seconds / 60, seconds % 60);
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinish();
    }
}
