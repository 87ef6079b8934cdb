package s3;

import java.util.List;

/**
 * Animatable integer, such as an opacity.
 */
public class d_2 extends app.media.BaseAnimatableValue {
    public d_2(List keyframes) {
        super(keyframes, 4);
    }
}
