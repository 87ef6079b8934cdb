/*
 * Holds a layer's transform parts as animatable values, each set once at construction, and any of
 * them may be null. Position is typed as any AnimatableValue, so it can be a SplitPointValue with
 * separate x and y. Opacity is an IntegerValue, while startOpacity and endOpacity are floats.
 */
package s3;

import animatable.FloatValue;

/**
 * A layer transform; a part that the JSON leaves out, or that stays at its default, is null.
 */
public class Transform {
    public final app.media.BaseAnimatableValue anchorPoint;
    public final AnimatableValue position;
    public final ScaleValue scale;
    public final FloatValue rotation;
    public final IntegerValue opacity;
    public final FloatValue startOpacity;
    public final FloatValue endOpacity;
    public final FloatValue skew;
    public final FloatValue skewAngle;

    public Transform(app.media.BaseAnimatableValue anchorPoint, AnimatableValue position, ScaleValue scale, FloatValue rotation, IntegerValue opacity, FloatValue startOpacity, FloatValue endOpacity, FloatValue skew, FloatValue skewAngle) {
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
