package unified.vpn.sdk;

import app.vpn.VpnResult;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): an error result answered by the partner backend. */
public class PartnerApiException extends VpnResult {
    public final String content;

    public PartnerApiException(String content) {
        super("Partner API error: " + content);
        this.content = content;
    }
}
