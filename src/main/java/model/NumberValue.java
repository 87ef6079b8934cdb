package model;

import java.math.BigInteger;

/**
 * Number values are read relative to a reference value.
 */
public final class NumberValue {
    /**
     * With zero as the reference, a value's offset is the value itself.
     */
    public static final BigInteger REFERENCE = BigInteger.ZERO;

    private NumberValue() {
    }
}
