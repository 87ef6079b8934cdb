package s9;

import android.graphics.PointF;

public final class a_2 {
    private a_2() {
    }

    /**
     * Reads a point value.
     */
    public static final w3.d0_2<PointF> c0 = w3.n_2::b;
}
