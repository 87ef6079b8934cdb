package vpn;

/* Stand-in for the closed VPN SDK core: told of each new connection status. */
public interface StatusListener {
    void onStatus(VpnStatus status);
}
