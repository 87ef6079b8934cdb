/*
 * Carries, as a read-only value, the keyframe span a callback is evaluated in: its start and end
 * frames, its two end values, and three progress figures.
 */
package keyframe;

/**
 * What a value callback is told about the frame it is asked for.
 */
public class FrameInfo<T> {
    public final float startFrame;
    /**
     * A boxed Float, so it may be null, as a keyframe's endFrame can be.
     */
    public final Float endFrame;
    public final T startValue;
    public final T endValue;
    public final float linearKeyframeProgress;
    public final float interpolatedKeyframeProgress;
    public final float overallProgress;

    public FrameInfo(float startFrame, Float endFrame, T startValue, T endValue, float linearKeyframeProgress, float interpolatedKeyframeProgress, float overallProgress) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startValue = startValue;
        this.endValue = endValue;
        this.linearKeyframeProgress = linearKeyframeProgress;
        this.interpolatedKeyframeProgress = interpolatedKeyframeProgress;
        this.overallProgress = overallProgress;
    }
}
