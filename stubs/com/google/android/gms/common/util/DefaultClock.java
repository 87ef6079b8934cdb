package com.google.android.gms.common.util;

import android.os.SystemClock;

/**
 * Stand-in for Google Play services' DefaultClock: the device's clocks.
 */
public final class DefaultClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
