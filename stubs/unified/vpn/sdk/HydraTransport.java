package unified.vpn.sdk;

import app.vpn.CredentialsResult;
import app.vpn.SessionInfo;
import app.vpn.StateMarker;
import app.vpn.VpnTransport;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the native transport and the tun device: establishing always succeeds and no traffic
 * flows, so the counters stay 0. Keeps the config it was connected with. */
public class HydraTransport extends VpnTransport {
    public volatile String config;
    private volatile SessionInfo connection = SessionInfo.empty();

    @Override
    public void connect(CredentialsResult credentials, StateMarker stateMarker) {
        config = credentials.payload;
        connection = SessionInfo.empty();
        connection.protocol = new com.google.gson.Gson().fromJson(credentials.extras.getString("extra:transportid"), app.vpn.TransportConfig.class).getName();
        connection.timestamp = System.currentTimeMillis();
        notifyReady();
        notifyTraffic(0, 0);
    }

    /** A config update while connected: the transport takes the new credentials' config. */
    @Override
    public void updateConfig(CredentialsResult credentials) {
        config = credentials.payload;
    }

    @Override
    public void disconnect() {
        config = null;
    }

    @Override
    public SessionInfo getConnectionInfo() {
        SessionInfo info = new app.vpn.SessionWithConnectionLog(java.util.Collections.emptyList(), java.util.Collections.emptyList(), "", "", "",
                new java.util.ArrayList<>(connectionLog));
        info.protocol = connection.protocol;
        info.timestamp = connection.timestamp;
        return info;
    }

    /** The native library the transport drives. */
    public final com.anchorfree.hdr.AFHydra hydra = new com.anchorfree.hdr.AFHydra();
    public final app.vpn.TaggedLogger logger = new app.vpn.TaggedLogger("HydraTransport");

    /** The connection log the transport's info carries. */
    public final java.util.List<String> connectionLog = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Writes a line to the transport's log. */
    public void log(String message) {
        logger.debug(null, message);
        connectionLog.add(message);
    }
}
