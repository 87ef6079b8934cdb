package app.util;

/**
 * Blends two ARGB colours in linear light: each colour channel is taken out of its 2.2 gamma,
 * mixed, and put back; alpha is mixed as it is.
 */
public final class ColorBlend {
    private ColorBlend() {
    }

    public static int blend(float fraction, int startColor, int endColor) {
        // Equal colours skip the gamma maths and return exactly.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha uses >>> so the sign bit is not spread; gamma 1.0 keeps it linear.
        int alpha = Math.round(mix(startColor >>> 24, endColor >>> 24, fraction, 1.0));
        // Halfway from black to white gives 186 per channel, not 128: 0.5^(1/2.2) × 255 ≈ 186.
        int red = Math.round(mix((startColor >> 16) & 0xff, (endColor >> 16) & 0xff, fraction, 2.2));
        int green = Math.round(mix((startColor >> 8) & 0xff, (endColor >> 8) & 0xff, fraction, 2.2));
        int blue = Math.round(mix(startColor & 0xff, endColor & 0xff, fraction, 2.2));
        // Each channel stays within 0 to 255 when fraction is between 0 and 1.
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    private static float mix(int start, int end, float fraction, double gamma) {
        // Channel scaled to 0..1, then raised to gamma into linear light.
        double linearStart = Math.pow(start / 255.0, gamma);
        double linearEnd = Math.pow(end / 255.0, gamma);
        double linear = linearStart + fraction * (linearEnd - linearStart);
        // Back out of linear light and rescaled to 0..255.
        return (float) (Math.pow(linear, 1.0 / gamma) * 255.0);
    }
}
