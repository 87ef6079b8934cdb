package addressing;

import java.math.BigInteger;

/**
 * Every address from a lower to an upper one.
 */
public abstract class SequentialRange {
    /**
     * A BigInteger, since an IPv6 range can hold up to 2^128 addresses.
     */
    public abstract BigInteger getCount();
}
