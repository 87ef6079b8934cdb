package animatable;

import app.animation.IntegerKeyframeAnimation;

import java.util.List;

public class ColorValue extends app.media.BaseAnimatableValue {
    public ColorValue(List keyframes) {
        // Kind 5 marks the keyframes as colours.
        super(keyframes, 5);
    }

    /**
     * Colours blend in linear light (the class named Integer does that).
     */
    public IntegerKeyframeAnimation animate() {
        return new IntegerKeyframeAnimation(getKeyframes());
    }
}
