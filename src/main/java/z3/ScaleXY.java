package z3;

/**
 * A scale on x and y; 1 is unscaled.
 */
public class ScaleXY {
    /**
     * TransformParser drops a static scale only when both parts are exactly 1f.
     */
    public final float scaleX;
    public final float scaleY;

    public ScaleXY(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
