package unified.vpn.sdk;

import app.vpn.CredentialsResult;
import app.vpn.ServerInfo2;
import app.vpn.StateMarker;
import app.vpn.VpnTransport;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the native transport and the tun device: establishing always succeeds and no traffic
 * flows, so the counters stay 0. Keeps the config it was connected with. */
public class HydraTransport extends VpnTransport {
    public volatile String config;
    private volatile ServerInfo2 connection = ServerInfo2.empty();

    @Override
    public void connect(CredentialsResult credentials, StateMarker stateMarker) {
        config = credentials.payload;
        connection = ServerInfo2.empty();
        connection.protocol = credentials.extras.getString("extra:transportid", "");
        connection.timestamp = System.currentTimeMillis();
        notifyReady();
        notifyTraffic(0, 0);
    }

    @Override
    public void disconnect() {
        config = null;
    }

    @Override
    public ServerInfo2 getConnectionInfo() {
        return connection;
    }
}
