package app.vpn;

/**
 * Keeps the authentication a VPN setup uses.
 */
public interface AuthStore {
}
