package z3;

/**
 * A scale on x (a) and y (b); 1 is unscaled.
 */
public class c_2 {
    public final float a;
    public final float b;

    public c_2(float a, float b) {
        this.a = a;
        this.b = b;
    }
}
