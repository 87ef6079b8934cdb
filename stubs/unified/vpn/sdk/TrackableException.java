package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a load error tagged with the server it happened for (caid, protocol, carrier). */
public class TrackableException extends VpnResult {
    public final String parentCaid;
    public final String protocol;
    public final String carrier;

    public TrackableException(VpnResult cause, String parentCaid, String protocol, String carrier) {
        super(cause == null ? "" : cause.getMessage());
        initCause(cause);
        this.parentCaid = parentCaid;
        this.protocol = protocol;
        this.carrier = carrier;
    }
}
