package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): an update of the user's plan that the core applies. */
public class RemoteUpdate {
}
