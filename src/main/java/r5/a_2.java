package r5;

import animatable.FloatValue;

import java.util.List;

import m3.Composition;
import s3.IntegerValue;
import x3.JsonReadException;
import x3.JsonTokenReader;

/**
 * Reads animatable values: each is an object whose "k" holds one value or a keyframe list.
 */
public final class a_2 {
    private a_2() {
    }

    private static final w3.d0_2<Float> FLOAT = (reader, scale) -> w3.n_2.a(reader) * scale;
    private static final w3.d0_2<Integer> INTEGER = (reader, scale) -> Math.round(w3.n_2.a(reader) * scale);

    /**
     * A float in dp, scaled to pixels.
     */
    public static FloatValue B(JsonTokenReader reader, Composition composition)
            throws JsonReadException {
        return C(reader, composition, true);
    }

    public static FloatValue C(JsonTokenReader reader, Composition composition, boolean isDp)
            throws JsonReadException {
        return new FloatValue(w3.p_2.a(reader, composition, isDp ? y3.g_2.c() : 1f, FLOAT, false));
    }

    public static IntegerValue H(JsonTokenReader reader, Composition composition)
            throws JsonReadException {
        return new IntegerValue(w3.p_2.a(reader, composition, 1f, INTEGER, false));
    }

    public static List x(JsonTokenReader reader, Composition composition, w3.d0_2 parser)
            throws JsonReadException {
        return w3.p_2.a(reader, composition, 1f, parser, false);
    }
}
