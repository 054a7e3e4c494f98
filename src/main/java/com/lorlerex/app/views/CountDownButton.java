/*
 * Button that runs a once-per-second resend countdown on the main thread. startCountDown disables
 * it and posts tickRunnable, which shows the remaining seconds and reposts itself until zero, then
 * re-enables the button and calls the finish listener once. endTime keeps the deadline on the
 * elapsed-realtime clock, so after cancelCountDown stops the ticks, resumeCountDown either
 * finishes at once or resumes ticking from the recomputed remainder.
 */
package com.lorlerex.app.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Button;

public class CountDownButton extends Button {
    /**
     * Stays 0 until a countdown starts, so calling resumeCountDown first just re-enables the
     * button.
     */
    private long endTime = 0;
    private Handler handler;

    private int countDownSeconds;

    private boolean counting = false;

    private CountDownFinishListener onFinishListener;

    public CountDownButton(Context context) {
        super(context);
        initHandler();
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * With startCountDown(3), the label reads 3, 2 and 1 at one-second steps; at 3 s the zero tick
     * replaces its own text with the idle label.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            setText(String.format("%s秒后重试", countDownSeconds));
            // Removing any pending copy first keeps a single tick chain, even when run is posted
            // again while one is waiting.
            handler.removeCallbacks(tickRunnable);
            if (countDownSeconds > 0) {
                countDownSeconds--;
                handler.postDelayed(tickRunnable, 1000);
            } else {
                setResendEnabled(true);
                // The counting flag makes the listener fire once per countdown, whether this path
                // or resumeCountDown ends it.
                if (counting && onFinishListener != null) {
                    onFinishListener.onCountDownFinish();
                }
                counting = false;
            }
        }
    };

    public void cancelCountDown() {
        // Leaves counting true and the button disabled, so a later resumeCountDown can continue
        // from endTime.
        handler.removeCallbacksAndMessages(null);
    }

    public void startCountDown(int seconds) {
        if (seconds > 0) {
            this.countDownSeconds = seconds;
            endTime = SystemClock.elapsedRealtime() + countDownSeconds * 1000;
            this.setResendEnabled(false);
            counting = true;
            handler.post(tickRunnable);
        }
    }

    public void setResendEnabled(boolean enable) {
        if (enable) {
            this.setEnabled(true);
            this.setText("获取验证码");
        } else {
            this.setEnabled(false);
        }
    }

    public void resumeCountDown() {
        if (SystemClock.elapsedRealtime() > endTime) {
            setResendEnabled(true);
            if (counting && onFinishListener != null) {
                onFinishListener.onCountDownFinish();
            }
            counting = false;
        } else {
            // Truncates toward zero: with 2.9 s left, ticking resumes at 2.
            countDownSeconds = (int) ((endTime - SystemClock.elapsedRealtime()) / 1000);
            handler.post(tickRunnable);
        }
    }

    public void setOnCountDownFinishListener(CountDownFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public interface CountDownFinishListener {
        void onCountDownFinish();
    }
}
