package app.vpn;

/**
 * Marker type with no members; it only tags implementing classes.
 */
public interface SessionMarker {}
