package unified.vpn.sdk;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the connector's result callback. */
public class VpnConnector {

    public interface ResultCallback {
        void onResult(Object result);
    }
}
