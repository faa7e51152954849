/*
 * Runs an Android CountDownTimer and records the time left at each tick, so a cancelled countdown
 * can be restarted from that point. start2 begins at the full duration and resume at the last
 * recorded remainder. Neither does anything while a timer is running.
 */
package com.bramenia.android.leo.cm.utils;

import android.os.CountDownTimer;

/**
 * Countdown that keeps the remaining time so it can be resumed.
 */

public class CountDownHelper {
    public long remaining;
    public long duration;
    public long tickInterval;
    public TickListener callback;
    public CountDownTimer timer;

    public CountDownHelper(long duration, long tickInterval, TickListener callback) {
        this.duration = duration;
        this.remaining = duration;
        this.tickInterval = tickInterval;
        this.callback = callback;
    }

    public void reset() {
        cancelTimer();
        remaining = duration;
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void resume() {
        if (timer == null) {
            // Example: with duration 10000 and tick 1000, a tick reporting 6000 and then a cancel
            // make resume start a fresh 6000 ms timer.
            timer = createTimer(remaining);
            timer.start();
        }
    }

    public void start2() {
        if (timer == null) {
            timer = createTimer(duration);
            timer.start();
        }
    }

    public final CountDownTimer createTimer(long duration) {
        return new CountDownTimer(duration, tickInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                remaining = millisUntilFinished;
                callback.onTick2(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                callback.onFinish2();
                // Clearing timer lets start2 or resume run again; remaining keeps its last ticked
                // value until reset.
                timer = null;
            }
        };
    }

    public void cancel() {
        cancelTimer();
    }

    public interface TickListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }
}
