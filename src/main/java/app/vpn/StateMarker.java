package app.vpn;

/**
 * Empty marker interface with no methods.
 */
public interface StateMarker {
}
