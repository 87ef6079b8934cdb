package k6;

/**
 * Stand-in for the ad SDK (AdMob): AdRequest; a_2 is its Builder (new e_2(builder) builds).
 */
public final class e_2 {
    public e_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
