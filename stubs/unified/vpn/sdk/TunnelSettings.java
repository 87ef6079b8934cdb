package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the tunnel settings a credentials source is built with (the service's bridge to its tunnel); no member is read here. */
public class TunnelSettings {
}
