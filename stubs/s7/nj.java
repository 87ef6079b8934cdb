package s7;

/**
 * Stand-in for the ad SDK (AdMob): one of its merged helper classes, told apart by kind.
 */
public final class nj {
    public final int kind;

    public nj(int kind) {
        this.kind = kind;
    }
}
