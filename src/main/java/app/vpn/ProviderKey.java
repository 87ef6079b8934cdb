package app.vpn;

/**
 * Names the network provider a request is made for.
 */
public interface ProviderKey {
}
