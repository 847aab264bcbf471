package com.briralor.utils.timerUtil;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts down to the start of a flash sale as "HH:MM:SS", once a second, and tells its callback
 * when it reaches zero.
 */
public class RushBuyCountDownTimerView extends TextView {
    private long mMillis;
    private long mEndTime;
    private CountDownTimer mTimer;
    private RushBuyCountDownTimerCallBack mCallBack;

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRushBuyCountDownTimerCallBack(RushBuyCountDownTimerCallBack callBack) {
        mCallBack = callBack;
    }

    public void setTime(int hour, int min, int sec) {
        mMillis = ((hour * 60L + min) * 60 + sec) * 1000;
        show(mMillis);
    }

    /**
     * Starts counting down from the time set last; a countdown already running stops.
     */
    public void start() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        mEndTime = SystemClock.elapsedRealtime() + mMillis;
        mTimer = new CountDownTimer(mMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                mEndTime = 0;
                show(0);
                if (mCallBack != null) {
                    mCallBack.onTimeStop();
                }
            }
        }.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped by a detach (a list scrolled it away) goes on with the time left.
        if (mTimer == null && mEndTime > 0) {
            mMillis = Math.max(0, mEndTime - SystemClock.elapsedRealtime());
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }

    private void show(long millis) {
        // Whole seconds left, rounded up, so the display reaches 00:00:00 only at the end.
        long s = (millis + 999) / 1000;
        setText(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    public interface RushBuyCountDownTimerCallBack {
        void onTimeStop();
    }
}
