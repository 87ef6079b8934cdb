package ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's (AdMob) main-thread handler.
 */
public final class MainThread {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
