package effect;

/**
 * A drop shadow's animatable parts: colour, opacity (0-255), direction (degrees), distance and
 * blur radius.
 */
public class ShadowEffect {
    public final s3.l_2 color;
    public final s3.l_2 opacity;
    public final s3.l_2 direction;
    public final s3.l_2 distance;
    public final s3.l_2 radius;

    public ShadowEffect(s3.l_2 color, s3.l_2 opacity, s3.l_2 direction, s3.l_2 distance, s3.l_2 radius) {
        this.color = color;
        this.opacity = opacity;
        this.direction = direction;
        this.distance = distance;
        this.radius = radius;
    }
}
