package app.core;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.common.util.DefaultClock;

/**
 * Stand-in for the ad SDK (AdMob): its registry of shared services (the clock and two services
 * the providers hand out, which here are plain objects).
 */
public final class Registry {
    public static final Registry INSTANCE = new Registry();

    public final Clock clock = new DefaultClock();
    public final Object primaryService = new Object();
    public final Object secondaryService = new Object();
}
