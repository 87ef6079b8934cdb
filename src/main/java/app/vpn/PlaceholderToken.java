/*
 * An interface with no members; implementing it requires no methods.
 */
package app.vpn;

public interface PlaceholderToken {
}
