package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a credentials load that failed with another error. */
public class CredentialsLoadException extends VpnResult {
    public CredentialsLoadException(Throwable cause) {
        super(cause);
    }
}
