package com.lannelor.fmh.util.view;

import android.os.SystemClock;

/**
 * Drops repeated taps: one shared clock for the whole app.
 */
public class LimitFastClick {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * True when less than 500 ms have passed since the last accepted tap; only a tap that is let
     * through restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
