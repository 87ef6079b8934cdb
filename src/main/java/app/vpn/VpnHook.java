/*
 * Declares an interface with no members, giving implementers a shared type.
 */
package app.vpn;

public interface VpnHook {
}
