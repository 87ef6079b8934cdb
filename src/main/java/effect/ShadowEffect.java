/*
 * An immutable holder: the constructor sets the five references once, in field order, and they are
 * never reassigned.
 */
package effect;

/**
 * A drop shadow's animatable parts: colour, opacity (0-255), direction (degrees), distance and
 * blur radius.
 */
public class ShadowEffect {
    public final s3.AnimatableValue color;
    public final s3.AnimatableValue opacity;
    public final s3.AnimatableValue direction;
    public final s3.AnimatableValue distance;
    public final s3.AnimatableValue radius;

    /**
     * Arguments are stored as given, with no null check.
     */
    public ShadowEffect(s3.AnimatableValue color, s3.AnimatableValue opacity, s3.AnimatableValue direction, s3.AnimatableValue distance, s3.AnimatableValue radius) {
        this.color = color;
        this.opacity = opacity;
        this.direction = direction;
        this.distance = distance;
        this.radius = radius;
    }
}
