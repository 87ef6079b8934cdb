/*
 * Turns JSON animatable values into FloatValue, IntegerValue or raw keyframe lists by handing
 * KeyframesParser a scale and a per-value parser. Only floats read as dp are multiplied by the
 * screen density scale; every other path passes 1.
 */
package r5;

import animatable.FloatValue;

import java.util.List;

import m3.Composition;
import s3.IntegerValue;
import w3.JsonNumbers;
import w3.KeyframesParser;
import w3.ValueParser;
import x3.JsonReadException;
import x3.JsonTokenReader;
import y3.ScreenDensity;

/**
 * Reads animatable values: each is an object whose "k" holds one value or a keyframe list.
 */
public final class AnimatableValueParser {
    private AnimatableValueParser() {
    }

    /**
     * Multiplies the read number by the scale, so with a dp scale of 2 a JSON 12 becomes 24.
     */
    private static final ValueParser<Float> FLOAT =
            (reader, scale) -> JsonNumbers.readFloat(reader) * scale;
    /**
     * Rounds after scaling. Callers here always pass scale 1, so 0.6 becomes 1 and 0.4 becomes 0.
     */
    private static final ValueParser<Integer> INTEGER =
            (reader, scale) -> Math.round(JsonNumbers.readFloat(reader) * scale);

    /**
     * A float in dp, scaled to pixels.
     */
    public static FloatValue parseFloat(JsonTokenReader reader, Composition composition)
            throws JsonReadException {
        // Treats the value as dp by default.
        return parseFloat(reader, composition, true);
    }

    public static FloatValue parseFloat(JsonTokenReader reader, Composition composition,
            boolean isDp) throws JsonReadException {
        return new FloatValue(KeyframesParser.parse(reader, composition,
                isDp ? ScreenDensity.dpScale() : 1f, FLOAT, false));
    }

    public static IntegerValue parseInteger(JsonTokenReader reader, Composition composition)
            throws JsonReadException {
        return new IntegerValue(KeyframesParser.parse(reader, composition, 1f, INTEGER, false));
    }

    /**
     * Uses scale 1 and an untyped parser, so the list's elements are whatever that parser
     * produces.
     */
    public static List parseKeyframes(JsonTokenReader reader, Composition composition,
            ValueParser parser) throws JsonReadException {
        return KeyframesParser.parse(reader, composition, 1f, parser, false);
    }
}
