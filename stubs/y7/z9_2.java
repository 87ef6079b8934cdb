package y7;

/**
 * Stand-in for the ad SDK's measurement part (AdMob): a flag supplier. B is the shared supplier,
 * zza gives its flags, h reads the one flag d8.StaticHelpers asks for, off with no remote config.
 */
public final class z9_2 {
    public static final z9_2 B = new z9_2();

    public z9_2 zza() {
        return this;
    }

    public boolean h() {
        return false;
    }
}
