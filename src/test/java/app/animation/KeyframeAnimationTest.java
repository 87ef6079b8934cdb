/*
 * Tests keyframe animations for floats, ARGB and integer colours and gradient stops, and a shadow
 * animator that writes a drop shadow into a Paint. Values are checked through valueAt on one
 * keyframe or through setProgress across two keyframes.
 */
package app.animation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import animatable.ColorValue;
import animatable.FloatValue;

import app.media.ValueProvider;

import effect.ShadowEffect;

import gradient.GradientStops;

import java.util.Arrays;
import java.util.Collections;

import keyframe.FrameInfo;
import keyframe.KeyframeEntry;

import layer.DrawLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import m3.Composition;

@RunWith(RobolectricTestRunner.class)
public class KeyframeAnimationTest {
    private final Composition composition = new Composition();

    private <T> KeyframeEntry<T> frame(T start, T end) {
        return new KeyframeEntry<>(composition, start, end, new LinearInterpolator(), 0f, 5f);
    }

    @Test
    public void keyframesInterpolateByKind() {
        composition.endFrame = 10f;
        FloatKeyframeAnimation floats = new FloatKeyframeAnimation(Arrays.asList(
                frame(0f, 10f),
                new KeyframeEntry<>(composition, 10f, 30f, new LinearInterpolator(), 5f, 10f)));
        // With the composition ending at frame 10, the expected 20 is halfway from 10 to 30, so
        // progress 0.75 lands at frame 7.5, in the middle of the second keyframe.
        floats.setProgress(0.75f);
        assertEquals(20f, floats.getValue(), 0.001f);

        // 0 and 100 differ only in the lowest, blue byte, so mixing per channel at 0.25 gives 25.
        assertEquals(25, (int) new ArgbKeyframeAnimation(Collections.emptyList()).valueAt(frame(0, 100), 0.25f));

        KeyframeEntry<Integer> blackToWhite = frame(Color.BLACK, Color.WHITE);
        IntegerKeyframeAnimation colors = new IntegerKeyframeAnimation(Collections.emptyList());
        // Each channel's 0xBA lies well above the byte midpoint 0x7F, so colours are not mixed as
        // plain byte averages.
        assertEquals(0xFFBABABA, (int) colors.valueAt(blackToWhite, 0.5f));
        // A fraction of 2 still yields white, so fractions past 1 are held at the end colour.
        assertEquals(Color.WHITE, (int) colors.valueAt(blackToWhite, 2f));

        KeyframeEntry<GradientStops> gradient = frame(
                new GradientStops(new float[]{0f, 1f}, new int[]{Color.BLACK, Color.WHITE}),
                new GradientStops(new float[]{0.5f, 1f}, new int[]{Color.WHITE, Color.BLACK}));
        GradientKeyframeAnimation gradients = new GradientKeyframeAnimation(Collections.singletonList(gradient));
        GradientStops mixed = gradients.valueAt(gradient, 0.5f);
        // Positions mix one by one: 0 to 0.5 gives 0.25 and 1 stays 1; both colour pairs run
        // between black and white, so each stop gets the same midpoint.
        assertArrayEquals(new float[]{0.25f, 1f}, mixed.positions, 0.001f);
        assertArrayEquals(new int[]{0xFFBABABA, 0xFFBABABA}, mixed.colors);
        // Three stops against two cannot be paired, so valueAt throws with both lengths in the
        // message.
        gradient.endValue = new GradientStops(new float[3], new int[3]);
        IllegalArgumentException error = assertThrows(IllegalArgumentException.class,
                () -> gradients.valueAt(gradient, 0.5f));
        assertEquals("Cannot interpolate between gradients. Lengths vary (2 vs 3)", error.getMessage());
    }

    @Test
    public void shadowIsSetWhenDirtyAndOpacityCallbackIsScaled() {
        ShadowEffect effect = new ShadowEffect(
                new ColorValue(Collections.singletonList(new KeyframeEntry<>(Color.RED))),
                new FloatValue(Collections.singletonList(new KeyframeEntry<>(255f))),
                new FloatValue(Collections.singletonList(new KeyframeEntry<>(90f))),
                new FloatValue(Collections.singletonList(new KeyframeEntry<>(10f))),
                new FloatValue(Collections.singletonList(new KeyframeEntry<>(4f))));
        DrawLayer layer = new DrawLayer();
        int[] changes = {0};
        ShadowAnimator animator = new ShadowAnimator(() -> changes[0]++, layer, effect);
        // The animator registers five animations on the layer, matching the effect's five values.
        assertEquals(5, layer.animations.size());

        Paint paint = new Paint();
        animator.applyShadow(paint);
        // Radius 4 comes from the last value; distance 10 at direction 90 gives offset (10, 0).
        assertEquals(4f, shadowOf(paint).getShadowRadius(), 0.001f);
        assertEquals(10f, shadowOf(paint).getShadowDx(), 0.001f);
        assertEquals(0f, shadowOf(paint).getShadowDy(), 0.001f);
        assertEquals(Color.RED, shadowOf(paint).getShadowColor());

        Paint untouched = new Paint();
        animator.applyShadow(untouched);
        // The second paint stays unset because nothing changed since the last write.
        assertEquals(0f, shadowOf(untouched).getShadowRadius(), 0f);

        animator.setOpacityCallback(new ValueProvider<Float>(0) {
            @Override
            public Float provide(FrameInfo<Float> frameInfo) {
                return 40f;
            }
        });
        // Setting the callback notifies the change listener once, and the next applyShadow writes
        // the shadow again.
        assertEquals(1, changes[0]);
        animator.applyShadow(untouched);
        // The callback's 40 is treated as a percentage: 40 × 2.55 = 102 alpha.
        assertEquals(102, Color.alpha(shadowOf(untouched).getShadowColor()));
    }
}
