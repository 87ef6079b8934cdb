package s3;

import java.util.List;

/**
 * Animatable integer, such as an opacity.
 */
public class IntegerValue extends app.media.BaseAnimatableValue {
    public IntegerValue(List keyframes) {
        // Keyframes go to the base unchanged; parseInteger never density-scales them.
        super(keyframes, 4);
    }
}
