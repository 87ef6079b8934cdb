package s3;

import java.util.List;

/**
 * An animatable value read from JSON.
 */
public interface l_2<K, A> {
    /**
     * The keyframes.
     */
    List b();

    /**
     * True when the value never changes.
     */
    boolean e();
}
