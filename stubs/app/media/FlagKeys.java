package app.media;

import app.client.Settings;

/**
 * Stand-in for the ad SDK (AdMob): its flags read here (how long the render state 3 lasts, in
 * milliseconds).
 */
public final class FlagKeys {
    public static final Settings.Flag STATE_TIMEOUT = new Settings.Flag("render_state_timeout_ms", 60000L);

    private FlagKeys() {
    }
}
