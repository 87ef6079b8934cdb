/*
 * Declares no members; implementing it only tags a class with this type.
 */
package app.vpn;

public interface MarkerInterface {
}
