/*
 * Declares no methods, so implementing it adds only the type itself, for typing or instanceof
 * checks.
 */
package app.vpn;

public interface VpnEventMarker {
}
