package formatting;

/**
 * A segment as a division of an address.
 */
public interface Division {
}
