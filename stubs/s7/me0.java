package s7;

/**
 * Stand-in for the ad SDK (AdMob): one of its merged helper classes, told apart by kind.
 */
public final class me0 {
    public final int kind;

    public me0(int kind) {
        this.kind = kind;
    }
}
