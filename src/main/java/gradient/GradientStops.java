package gradient;

/**
 * A gradient: a colour at each stop position.
 */
public class GradientStops {
    public final float[] positions;
    public final int[] colors;

    /**
     * The arrays are kept, not copied, so later changes to them show here.
     */
    public GradientStops(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }
}
