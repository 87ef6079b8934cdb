package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the error of a start that a stop cancelled. */
public class ConnectionCancelledException extends VpnResult {
    public ConnectionCancelledException() {
        super("Connection cancelled");
    }
}
