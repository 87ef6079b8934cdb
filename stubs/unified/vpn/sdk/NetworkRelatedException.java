package unified.vpn.sdk;

import app.vpn.RequestException;
import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): an error result for a backend request that failed on the network. */
public class NetworkRelatedException extends VpnResult {
    public NetworkRelatedException(RequestException cause) {
        super(cause);
    }
}
