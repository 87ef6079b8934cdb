package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the holder of the service's current VPN session. */
public class SessionHolder {
    public volatile app.vpn.ManagerVpnSession session;
}
