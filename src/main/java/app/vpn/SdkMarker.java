/*
 * Empty interface with no members; it declares no behaviour of its own.
 */
package app.vpn;

public interface SdkMarker {

}
