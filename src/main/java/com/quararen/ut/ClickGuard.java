package com.quararen.ut;

import android.os.SystemClock;

/**
 * Drops repeated clicks: a click is allowed only when the last allowed one is at least
 * INTERVAL_MILLIS ago.
 */
public class ClickGuard {
    private static final long INTERVAL_MILLIS = 500;
    private static long lastAllowed = -INTERVAL_MILLIS;

    private ClickGuard() {
    }

    public static synchronized boolean isAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAllowed < INTERVAL_MILLIS) {
            return false;
        }
        lastAllowed = now;
        return true;
    }
}
