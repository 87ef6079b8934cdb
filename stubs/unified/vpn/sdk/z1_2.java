package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a core object of unknown role whose b() BackgroundTask kind 1 reads. */
public interface z1_2 {
    Object b();
}
