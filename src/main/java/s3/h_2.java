package s3;

import animatable.FloatValue;

import java.util.List;

/**
 * A point animated as separate x and y values.
 */
public class h_2 implements l_2 {
    public final FloatValue x;
    public final FloatValue y;

    public h_2(FloatValue x, FloatValue y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public List b() {
        throw new UnsupportedOperationException("Split x and y values have no keyframes of their own.");
    }

    @Override
    public boolean e() {
        return x.e() && y.e();
    }
}
