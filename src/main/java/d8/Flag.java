package d8;

/**
 * A flag that a ValueSupplier is read for.
 */
public final class Flag {
}
