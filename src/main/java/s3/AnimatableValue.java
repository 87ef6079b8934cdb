package s3;

import java.util.List;

/**
 * An animatable value read from JSON.
 */
public interface AnimatableValue<K, A> {
    /**
     * The keyframes.
     */
    List getKeyframes();

    /**
     * True when the value never changes.
     */
    boolean isStatic();
}
