/*
 * Interpolates Float keyframes. An installed value callback can override the result; otherwise the
 * start and end values are cached as primitive floats on the keyframe and passed to lerp.
 */
package app.animation;

import app.media.ValueProvider;

import java.util.List;

import keyframe.KeyframeEntry;

import mathutil.Interpolation;

public class FloatKeyframeAnimation extends KeyframedAnimation<Float> {
    public FloatKeyframeAnimation(List<KeyframeEntry<Float>> keyframes) {
        super(keyframes);
    }

    public float interpolateFloat(KeyframeEntry<Float> keyframe, float keyframeProgress) {
        Float endValue;
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueProvider<Float> callback = this.valueCallback;
        // A non-null callback result is returned as is; a null result falls back to the cached
        // linear interpolation.
        if (callback != null && (endValue = callback.resolve(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, linearProgress(), progress)) != null) {
            return endValue.floatValue();
        }
        // -3987645.8f marks a cached value that is not filled in yet.
        if (keyframe.cachedStartFloat == -3987645.8f) {
            // Filled in once per keyframe, so later frames read the primitive field instead of
            // unboxing again.
            keyframe.cachedStartFloat = keyframe.startValue.floatValue();
        }
        float startValue = keyframe.cachedStartFloat;
        if (keyframe.cachedEndFloat == -3987645.8f) {
            keyframe.cachedEndFloat = keyframe.endValue.floatValue();
        }
        return Interpolation.lerp(startValue, keyframe.cachedEndFloat, keyframeProgress);
    }

    @Override // app.animation.KeyframedAnimation
    public Float valueAt(KeyframeEntry<Float> keyframe, float keyframeProgress) {
        return Float.valueOf(interpolateFloat(keyframe, keyframeProgress));
    }

    /**
     * Evaluates the keyframe active at the current progress, using the base class's current
     * keyframe and its interpolated progress.
     */
    public float getValue() {
        return interpolateFloat(currentKeyframe(), interpolatedProgress());
    }
}
