/*
 * Interpolates gradient keyframes stop by stop into one reused GradientStops. Its buffers are
 * sized from the first keyframe's start value.
 */
package app.animation;

import app.util.ColorBlend;

import gradient.GradientStops;

import java.util.List;

import keyframe.KeyframeEntry;

import mathutil.Interpolation;

import strings.Builders;

import text.Concat;

public class GradientKeyframeAnimation extends KeyframedAnimation<GradientStops> {
    /**
     * The same object is overwritten and returned on every call, so a caller must copy it to keep
     * one frame's value.
     */
    public final GradientStops evaluated;

    public GradientKeyframeAnimation(List<KeyframeEntry<GradientStops>> keyframes) {
        super(keyframes);
        // Count stays 0 when the first keyframe has no start value.
        int count = 0;
        GradientStops firstGradient = keyframes.get(0).startValue;
        if (firstGradient != null) {
            count = firstGradient.colors.length;
        }
        evaluated = new GradientStops(new float[count], new int[count]);
    }

    @Override // app.animation.KeyframedAnimation
    public GradientStops valueAt(KeyframeEntry<GradientStops> keyframe, float keyframeProgress) {
        GradientStops target = this.evaluated;
        GradientStops start = keyframe.startValue;
        GradientStops end = keyframe.endValue;
        // Start and end must have the same number of stops; a mismatch throws with both counts in
        // the message, such as "(3 vs 4)".
        if (start.colors.length != end.colors.length) {
            throw new IllegalArgumentException(Concat.finish(Builders.create("Cannot interpolate between gradients. Lengths vary (")
                    .append(start.colors.length).append(" vs "), end.colors.length, ")"));
        }
        // Stop positions are interpolated with lerp, while stop colors go through ColorBlend.blend
        // with the same progress.
        for (int index = 0; index < start.colors.length; index++) {
            target.positions[index] = Interpolation.lerp(start.positions[index], end.positions[index], keyframeProgress);
            target.colors[index] = ColorBlend.blend(keyframeProgress, start.colors[index], end.colors[index]);
        }
        return this.evaluated;
    }
}
