package s7;

/**
 * Stand-in for the ad SDK (AdMob): one of its merged helper classes, told apart by kind.
 */
public final class qh0 {
    public final int kind;

    public qh0(int kind) {
        this.kind = kind;
    }
}
