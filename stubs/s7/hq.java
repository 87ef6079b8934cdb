package s7;

/**
 * Stand-in for the ad SDK (AdMob): a flag with its default value. a and b allow initialising on a
 * background executor; both are off, so MobileAds starts on the calling thread.
 */
public final class hq {
    public static final hq a = new hq(false);
    public static final hq b = new hq(false);

    public final Object value;

    hq(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
