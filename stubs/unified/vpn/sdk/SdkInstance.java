package unified.vpn.sdk;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.vpn.ClientConfig;
import app.vpn.VpnHook;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK entry, one instance per name; "[vpnAccess]" is the app's. */
public class SdkInstance {
    public static final Map<String, SdkInstance> instances = new ConcurrentHashMap<>();

    public final BackendClient auth;
    public final ClientVpn vpn;
    /** The client of the SDK's daemons service. */
    public final app.vpn.DaemonServiceConnector daemons;
    /** The SDK core with the carrier's remote-config loader; its watcher loads the config at the start when logged in. */
    public final UnifiedCore core;
    public final app.vpn.ConfigWatcher configWatcher;
    /** The remote config, the backend's or else the stored one. */
    public final RemoteConfig remoteConfig;

    public SdkInstance(Context context, ClientConfig config) {
        auth = new BackendClient(context, config);
        vpn = new ClientVpn(context, auth);
        daemons = new app.vpn.DaemonServiceConnector(context);
        instances.put("[vpnAccess]", this);
        StateQuery.instance = new StateQuery(vpn.bridge.controller);
        RemoteConfigLoader loader = new RemoteConfigLoader(new RemoteConfigCache(new CarrierPrefs(new PrefsStorage(auth.prefs)), config.carrierId), config.carrierId, auth);
        core = new UnifiedCore(loader);
        remoteConfig = new RemoteConfig(new ConfigFetcher(loader));
        configWatcher = new app.vpn.ConfigWatcher(new UnifiedCore.ConfigCallback(core));
        configWatcher.check(auth);
    }

    public BackendClient getAuth() {
        return auth;
    }

    public VpnHook getVpn() {
        return vpn;
    }
}
