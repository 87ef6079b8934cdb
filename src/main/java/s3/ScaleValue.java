/*
 * Wraps scale keyframes in the base animatable value, passing it the constant 2.
 */
package s3;

import java.util.List;

/**
 * Animatable scale (z3.ScaleXY values).
 */
public class ScaleValue extends app.media.BaseAnimatableValue {
    public ScaleValue(List keyframes) {
        super(keyframes, 2);
    }
}
