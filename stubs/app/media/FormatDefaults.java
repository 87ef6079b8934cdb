package app.media;

/**
 * Stand-in for the ad SDK (AdMob): its bundled media player's format constant read by
 * TimedValueQueue (Format.NO_VALUE).
 */
public final class FormatDefaults {
    public static final int CODE = -1;

    private FormatDefaults() {
    }
}
