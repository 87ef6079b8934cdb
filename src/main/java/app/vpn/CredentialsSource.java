package app.vpn;

/**
 * A source of transport credentials.
 */
public interface CredentialsSource {
}
