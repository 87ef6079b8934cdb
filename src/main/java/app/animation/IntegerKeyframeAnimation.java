/*
 * Interpolates Integer keyframes as colors: an installed callback's non-null result wins,
 * otherwise start and end are blended with ColorBlend at progress clamped to 0..1.
 */
package app.animation;

import app.media.ValueProvider;
import app.util.ColorBlend;

import java.util.List;

import keyframe.KeyframeEntry;

import mathutil.Interpolation;

public class IntegerKeyframeAnimation extends KeyframedAnimation<Integer> {
    public IntegerKeyframeAnimation(List<KeyframeEntry<Integer>> keyframes) {
        super(keyframes);
    }

    public int interpolateInteger(KeyframeEntry<Integer> keyframe, float keyframeProgress) {
        Integer endValue;
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueProvider<Integer> callback = this.valueCallback;
        if (callback != null && (endValue = callback.resolve(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, linearProgress(), progress)) != null) {
            return endValue.intValue();
        }
        // Clamping stops progress outside 0..1 from overshooting: 1.3 is blended as 1.0 and -0.2
        // as 0.0.
        return ColorBlend.blend(Interpolation.clamp(keyframeProgress, 0.0f, 1.0f), keyframe.startValue.intValue(), keyframe.endValue.intValue());
    }

    @Override // app.animation.KeyframedAnimation
    public Integer valueAt(KeyframeEntry<Integer> keyframe, float keyframeProgress) {
        return Integer.valueOf(interpolateInteger(keyframe, keyframeProgress));
    }
}
