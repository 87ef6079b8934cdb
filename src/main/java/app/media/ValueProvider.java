package app.media;

import keyframe.FrameInfo;

/**
 * Supplies an animated value in place of the keyframes; a null from provide keeps the keyframes'
 * own value.
 */
public abstract class ValueProvider<T> {
    /**
     * Tells what kind of value is supplied.
     */
    public final int kind;

    public ValueProvider(int kind) {
        this.kind = kind;
    }

    public abstract T provide(FrameInfo<T> frameInfo);

    /**
     * endFrame is a boxed Float so it can be null; all arguments are bundled into one FrameInfo
     * for provide.
     */
    public T resolve(float startFrame, Float endFrame, T startValue, T endValue, float linearProgress, float interpolatedProgress, float overallProgress) {
        return provide(new FrameInfo<>(startFrame, endFrame, startValue, endValue, linearProgress, interpolatedProgress, overallProgress));
    }
}
