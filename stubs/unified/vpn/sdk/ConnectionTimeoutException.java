package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a VPN error kind, a wait that ran out (after the given seconds). */
public class ConnectionTimeoutException extends VpnResult {
    public ConnectionTimeoutException(long seconds) {
        super("Timeout after " + seconds + " s");
    }
}
