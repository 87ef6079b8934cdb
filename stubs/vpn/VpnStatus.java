package vpn;

/* Stand-in for the closed VPN SDK core: a connection status. */
public class VpnStatus {
}
