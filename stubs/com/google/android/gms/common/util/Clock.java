package com.google.android.gms.common.util;

/**
 * Stand-in for Google Play services' Clock: wall time and time since boot, in milliseconds.
 */
public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();
}
