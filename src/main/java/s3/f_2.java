package s3;

import java.util.List;

/**
 * Animatable scale (z3.c_2 values).
 */
public class f_2 extends app.media.BaseAnimatableValue {
    public f_2(List keyframes) {
        super(keyframes, 2);
    }
}
