/*
 * Static helpers for blending two values by a fraction and for clamping a value into a range.
 */
package mathutil;

public final class Interpolation {
    private Interpolation() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }

    public static int lerpInt(int start, int end, float fraction) {
        // Truncated toward zero: lerpInt(0, 3, 0.5f) gives 1.5, then 1.
        return (int) (start + fraction * (end - start));
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
