package unified.vpn.sdk;

import android.content.Context;

import java.util.Collections;

import app.vpn.ConnectionSettings;
import app.vpn.CredentialsResult;
import app.vpn.OpenVpnBinaryHelper;
import app.vpn.OpenVpnManager;
import app.vpn.OpenVpnProcess;
import app.vpn.RoutingProcessController;
import app.vpn.SessionInfo;
import app.vpn.Session;
import app.vpn.StateMarker;
import app.vpn.VpnProcessController;
import app.vpn.VpnTransport;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): its OpenVPN transport. The connection settings of the credentials (the .ovpn text, user,
 * password, API version) go to the OpenVPN process controller of their API version (OpenVpnManager: executable, management socket), with a
 * builder of the service's tunnel; a process that does not start is reported as a transport error. */
public class OpenVpnTransport extends VpnTransport {
    public final VpnProcessController process;
    /** The connection settings (JSON) it was last connected with; null after a disconnect. */
    public volatile String config;
    private volatile String protocol = "";

    /** The service's tunnel session: its VpnService builds the tunnel the process asks for. */
    public final VpnTunnelSession tunnel;

    public OpenVpnTransport(Context context, VpnTunnelSession tunnel) {
        this.tunnel = tunnel;
        OpenVpnManager manager = new OpenVpnManager(context, tunnel, new OpenVpnBinaryHelper());
        process = new RoutingProcessController(Collections.singletonMap("v2", manager), manager);
    }

    @Override
    public void connect(CredentialsResult credentials, StateMarker stateMarker) {
        config = credentials.payload;
        protocol = new com.google.gson.Gson().fromJson(credentials.extras.getString("extra:transportid"), app.vpn.TransportConfig.class).getName();
        ConnectionSettings settings = new com.google.gson.Gson().fromJson(credentials.payload, ConnectionSettings.class);
        if (process.start(settings, stateMarker, new app.vpn.VpnBuilderHolder(tunnel.protector.new Builder()), new OpenVpnProcess.ProcessParams())) {
            notifyReady();
        } else {
            notifyError(new VpnTransportException("OpenVPN process did not start"));
        }
    }

    @Override
    public void updateConfig(CredentialsResult credentials) {
        config = credentials.payload;
    }

    @Override
    public void disconnect() {
        config = null;
        process.stop();
    }

    @Override
    public SessionInfo getConnectionInfo() {
        SessionInfo info = SessionInfo.empty();
        info.protocol = protocol;
        return info;
    }

    /* The factory the transports config names for the OpenVPN transports. */
    public static class Factory implements app.vpn.VpnFactory {
        @Override
        public VpnTransport create(Context context, app.vpn.SessionHolder sessionHolder, Session session, Session session2,
                                   java.util.concurrent.ScheduledExecutorService executor) {
            return new OpenVpnTransport(context, (VpnTunnelSession) sessionHolder.session);
        }
    }
}
