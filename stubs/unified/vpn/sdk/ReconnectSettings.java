package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the service's reconnect settings; enabled: a reconnect that ends without a connected tunnel stops the service. */
public class ReconnectSettings {
    public volatile boolean enabled = true;
}
