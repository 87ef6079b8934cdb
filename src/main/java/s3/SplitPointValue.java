/*
 * Combines separately animated x and y floats into one point value. It is static only when both
 * parts are, and it has no combined keyframe list, so getKeyframes always throws.
 */
package s3;

import animatable.FloatValue;

import java.util.List;

/**
 * A point animated as separate x and y values.
 */
public class SplitPointValue implements AnimatableValue {
    public final FloatValue x;
    public final FloatValue y;

    public SplitPointValue(FloatValue x, FloatValue y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public List getKeyframes() {
        throw new UnsupportedOperationException("Split x and y values have no keyframes of their own.");
    }

    @Override
    public boolean isStatic() {
        return x.isStatic() && y.isStatic();
    }
}
