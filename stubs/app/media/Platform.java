package app.media;

import android.os.Build;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's Util.SDK_INT.
 */
public final class Platform {
    public static final int SDK_LEVEL = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
