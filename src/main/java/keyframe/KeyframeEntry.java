package keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * One keyframe: a value change from startFrame to endFrame, eased by the interpolator. A keyframe
 * without an interpolator holds one value for the whole animation.
 */
public class KeyframeEntry<T> {
    public final m3.Composition composition;
    public T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    /**
     * Path tangents ("to" and "ti") of a moving point, or null.
     */
    public PointF pathCp1;
    public PointF pathCp2;
    public int cachedStartInt = 784923401;
    public int cachedEndInt = 784923401;
    public float cachedStartFloat = -3987645.8f;
    public float cachedEndFloat = -3987645.8f;

    public KeyframeEntry(m3.Composition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public KeyframeEntry(T value) {
        // A static keyframe: the same start and end value, with no composition and no
        // interpolator. Float.MIN_VALUE is the smallest positive float, not the most negative one.
        this(null, value, value, null, Float.MIN_VALUE, Float.MAX_VALUE);
    }

    public boolean isStatic() {
        return interpolator == null;
    }

    /**
     * Where this keyframe starts, as a share of the composition's frames.
     */
    public float startProgress() {
        // Without a composition the keyframe starts at 0. For example, startFrame 30 of endFrame
        // 60 gives 0.5.
        return composition == null ? 0f : startFrame / composition.endFrame;
    }

    public float endProgress() {
        // With a null endFrame or no composition, the keyframe runs to the end, 1.
        return composition == null || endFrame == null ? 1f : endFrame / composition.endFrame;
    }

    public boolean containsProgress(float progress) {
        // The start is inclusive and the end exclusive, so a boundary progress belongs to the next
        // keyframe. Progress 1 is outside even a static keyframe.
        return progress >= startProgress() && progress < endProgress();
    }
}
