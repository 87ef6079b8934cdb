package w1;

import w3.ValueParser;
import z3.ScaleXY;

public final class ScaleParser {
    private ScaleParser() {
    }

    /**
     * Reads a scale given in percent, as [x, y] or as bare numbers, into ScaleXY fractions.
     */
    public static final ValueParser<ScaleXY> INSTANCE = (reader, scale) -> {
        boolean isArray = reader.peek() == 1;
        if (isArray) {
            reader.beginArray();
        }
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();
        while (reader.hasNext()) {
            reader.skipValue();
        }
        if (isArray) {
            reader.endArray();
        }
        // Percent to fraction, times scale: 150 and 50 at scale 1 give 1.5 and 0.5.
        return new ScaleXY(x / 100f * scale, y / 100f * scale);
    };
}
