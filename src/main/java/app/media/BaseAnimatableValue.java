package app.media;

import java.util.List;

import keyframe.KeyframeEntry;

/**
 * Keyframes of one animatable value. kind tells what they hold: 1 points, 2 scales, 3 floats,
 * 4 integers, 5 colours.
 */
public class BaseAnimatableValue implements s3.l_2 {
    public final Object keyframes;
    public final int kind;

    public BaseAnimatableValue(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }

    @Override
    public List b() {
        return (List) keyframes;
    }

    @Override
    public boolean e() {
        List keyframes = b();
        return keyframes.isEmpty() || keyframes.size() == 1 && ((KeyframeEntry) keyframes.get(0)).isStatic();
    }
}
