package r5;

import animatable.FloatValue;

import java.util.List;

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
    public static FloatValue B(x3.c_2 reader, m3.h_2 composition) throws x3.b_2 {
        return C(reader, composition, true);
    }

    public static FloatValue C(x3.c_2 reader, m3.h_2 composition, boolean isDp) throws x3.b_2 {
        return new FloatValue(w3.p_2.a(reader, composition, isDp ? y3.g_2.c() : 1f, FLOAT, false));
    }

    public static s3.d_2 H(x3.c_2 reader, m3.h_2 composition) throws x3.b_2 {
        return new s3.d_2(w3.p_2.a(reader, composition, 1f, INTEGER, false));
    }

    public static List x(x3.c_2 reader, m3.h_2 composition, w3.d0_2 parser) throws x3.b_2 {
        return w3.p_2.a(reader, composition, 1f, parser, false);
    }
}
