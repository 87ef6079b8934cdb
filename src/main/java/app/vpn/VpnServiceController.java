package app.vpn;

/**
 * The service that holds the VPN tunnel.
 */
public interface VpnServiceController {
}
