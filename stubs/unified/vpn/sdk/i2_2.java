package unified.vpn.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.vpn.ClientConfig;
import app.vpn.VpnHook;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK entry, one instance per name; "[vpnAccess]" is the app's. */
public class i2_2 {
    public static final Map<String, i2_2> a = new ConcurrentHashMap<>();

    public final BackendClient auth;
    public final f_2 vpn;
    /** The client of the SDK's daemons service. */
    public final app.vpn.DaemonServiceConnector daemons;

    public i2_2(Context context, ClientConfig config) {
        auth = new BackendClient(context, config);
        vpn = new f_2(context, auth);
        daemons = new app.vpn.DaemonServiceConnector(context);
        a.put("[vpnAccess]", this);
        o2_2.instance = new o2_2(vpn.b.controller);
    }

    public BackendClient getAuth() {
        return auth;
    }

    public VpnHook getVpn() {
        return vpn;
    }

    public VpnHook b() {
        return vpn;
    }
}
