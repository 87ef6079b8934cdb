package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): no credentials provider answered, or it answered nothing. */
public class NoCredsSourceException extends VpnResult {
    public NoCredsSourceException(String message) {
        super(message);
    }

    public static NoCredsSourceException returnNull() {
        return new NoCredsSourceException("Credentials provider returned null");
    }

    public static NoCredsSourceException returnEmpty() {
        return new NoCredsSourceException("Credentials provider returned empty response");
    }
}
