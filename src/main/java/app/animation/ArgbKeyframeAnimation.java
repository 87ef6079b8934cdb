/*
 * Interpolates Integer keyframes. An installed value callback can override the result; otherwise
 * the start and end values are cached as ints on the keyframe and passed to lerpInt.
 */
package app.animation;

import app.media.ValueProvider;

import java.util.List;

import keyframe.KeyframeEntry;

import mathutil.Interpolation;

public class ArgbKeyframeAnimation extends KeyframedAnimation<Integer> {
    public ArgbKeyframeAnimation(List<KeyframeEntry<Integer>> keyframes) {
        super(keyframes);
    }

    public int interpolateArgb(KeyframeEntry<Integer> keyframe, float keyframeProgress) {
        Integer endValue;
        // Both ends of the keyframe are required, even when a callback would supply the value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueProvider<Integer> callback = this.valueCallback;
        // A non-null result from the callback wins, and a null result falls through to the default
        // interpolation.
        if (callback != null && (endValue = callback.resolve(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, linearProgress(), progress)) != null) {
            return endValue.intValue();
        }
        // 784923401 marks a cached value that is not filled in yet.
        if (keyframe.cachedStartInt == 784923401) {
            // Storing the unboxed value on the keyframe lets later frames of the same keyframe
            // skip the conversion.
            keyframe.cachedStartInt = keyframe.startValue.intValue();
        }
        int startColor = keyframe.cachedStartInt;
        if (keyframe.cachedEndInt == 784923401) {
            keyframe.cachedEndInt = keyframe.endValue.intValue();
        }
        return Interpolation.lerpInt(startColor, keyframe.cachedEndInt, keyframeProgress);
    }

    @Override // app.animation.KeyframedAnimation
    public Integer valueAt(KeyframeEntry<Integer> keyframe, float keyframeProgress) {
        return Integer.valueOf(interpolateArgb(keyframe, keyframeProgress));
    }
}
