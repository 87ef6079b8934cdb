package app.vpn;

/**
 * Where a network probe ran; it travels with the probe results to their upload.
 */
public final class ProbeContext {
}
