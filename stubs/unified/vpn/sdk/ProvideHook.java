package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): told before each /user/provide request. */
public interface ProvideHook {
    void onProvide();
}
