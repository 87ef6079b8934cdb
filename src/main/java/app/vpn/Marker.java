/*
 * Declares no methods, so implementing it adds only a type.
 */
package app.vpn;

public interface Marker {
}
