package unified.vpn.sdk;


/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): a VPN error kind. */
public class InvalidTransportException extends VpnTransportException {
    public InvalidTransportException() {
        super("InvalidTransportException");
    }
}
