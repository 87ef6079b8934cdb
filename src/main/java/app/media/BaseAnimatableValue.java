package app.media;

import java.util.List;

import keyframe.KeyframeEntry;

/**
 * Keyframes of one animatable value. kind tells what they hold: 1 points, 2 scales, 3 floats,
 * 4 integers, 5 colours.
 */
public class BaseAnimatableValue implements s3.AnimatableValue {
    public final Object keyframes;
    public final int kind;

    public BaseAnimatableValue(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }

    @Override
    public List getKeyframes() {
        // Cast back from Object; the constructor stores only a List.
        return (List) keyframes;
    }

    @Override
    public boolean isStatic() {
        List keyframes = getKeyframes();
        // Empty keyframes count as static, as does one static keyframe; two or more never do.
        return keyframes.isEmpty() || keyframes.size() == 1 && ((KeyframeEntry) keyframes.get(0)).isStatic();
    }
}
