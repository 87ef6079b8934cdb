package app.vpn;

/* Stand-in for the closed VPN SDK core: the service's running VPN session, which can be closed. */
public interface ManagerVpnSession {
    void close();
}
