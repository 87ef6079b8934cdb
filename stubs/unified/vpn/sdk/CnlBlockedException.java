package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a connection refused because the network
 * is on the blocked (CNL) list. */
public class CnlBlockedException extends VpnResult {
    public CnlBlockedException(String message) {
        super(message);
    }
}
