/*
 * Floating-point keyframes, kind 3, that turn into a FloatKeyframeAnimation.
 */
package animatable;

import app.animation.FloatKeyframeAnimation;

import java.util.List;

public class FloatValue extends app.media.BaseAnimatableValue {
    public FloatValue(List keyframes) {
        super(keyframes, 3);
    }

    public FloatKeyframeAnimation animate() {
        return new FloatKeyframeAnimation(getKeyframes());
    }
}
