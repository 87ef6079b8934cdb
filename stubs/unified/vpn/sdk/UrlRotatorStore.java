package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): where the backend URL rotator keeps its state. */
public class UrlRotatorStore {
}
