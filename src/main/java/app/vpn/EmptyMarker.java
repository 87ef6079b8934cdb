package app.vpn;

/**
 * Marker interface without any methods.
 */
public interface EmptyMarker {
}
