package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a transport config that could not be built. */
public class CorruptedConfigException extends VpnResult {
    public CorruptedConfigException(Throwable cause) {
        super(cause);
    }
}
