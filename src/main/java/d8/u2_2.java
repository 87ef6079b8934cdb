package d8;

/**
 * A flag that a t2_2 supplier is read for.
 */
public final class u2_2 {
}
