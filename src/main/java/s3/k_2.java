package s3;

import animatable.FloatValue;

/**
 * A layer transform; a part that the JSON leaves out, or that stays at its default, is null.
 */
public class k_2 {
    public final app.media.BaseAnimatableValue anchorPoint;
    public final l_2 position;
    public final f_2 scale;
    public final FloatValue rotation;
    public final d_2 opacity;
    public final FloatValue startOpacity;
    public final FloatValue endOpacity;
    public final FloatValue skew;
    public final FloatValue skewAngle;

    public k_2(app.media.BaseAnimatableValue anchorPoint, l_2 position, f_2 scale, FloatValue rotation, d_2 opacity, FloatValue startOpacity, FloatValue endOpacity, FloatValue skew, FloatValue skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }
}
