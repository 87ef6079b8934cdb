package app.time;

import android.os.SystemClock;

/**
 * Stand-in for Google Play services' DefaultClock: the device's clocks.
 */
public final class DefaultClock implements Clock {
    @Override
    public long now() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedNow() {
        return SystemClock.elapsedRealtime();
    }
}
