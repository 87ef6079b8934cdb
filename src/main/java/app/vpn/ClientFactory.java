package app.vpn;

/**
 * Makes the SDK client of one id.
 */
public interface ClientFactory {
}
