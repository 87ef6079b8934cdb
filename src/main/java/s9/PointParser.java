/*
 * Holds a single shared ValueParser for points that delegates to JsonNumbers.readPoint.
 */
package s9;

import android.graphics.PointF;

import w3.JsonNumbers;
import w3.ValueParser;

public final class PointParser {
    private PointParser() {
    }

    /**
     * Reads a point value.
     */
    public static final ValueParser<PointF> INSTANCE = JsonNumbers::readPoint;
}
