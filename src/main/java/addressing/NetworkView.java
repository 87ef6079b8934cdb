package addressing;

/**
 * The network an address belongs to, as callers see it.
 */
public interface NetworkView {
}
