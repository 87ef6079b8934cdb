package unified.vpn.sdk;

import android.content.Context;
import android.os.Bundle;

import java.util.concurrent.Executor;

import app.vpn.CredentialsPayload;
import app.vpn.OpenVpnConfigFactory;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the OpenVPN credentials source; what app.vpn.ConfigBuilderTask builds the OpenVPN transport credentials (.ovpn text) with. */
public class OpenVpnCredentialsSource {
    public final Context context;
    public final Executor executor;
    public final OpenVpnConfigFactory configFactory;
    public final Helper credentialsHelper = new Helper();

    public OpenVpnCredentialsSource(Context context, Executor executor, OpenVpnConfigFactory configFactory) {
        this.context = context;
        this.executor = executor;
        this.configFactory = configFactory;
    }

    /** Reads and writes what a session config adds to its credentials. */
    public static class Helper {
        /** No carrier config patch is bundled here. */
        public Object readConfig(StartParams params) {
            return null;
        }

        public void writeExtras(Bundle bundle, CredentialsPayload payload, StartParams params, Bundle extras, Object unused) {
            bundle.putString("country", payload.getCountry());
            bundle.putString("client_ip", payload.getClientIp());
            bundle.putString("virtual_location", params.virtualLocation);
            if (extras != null) {
                bundle.putAll(extras);
            }
        }
    }
}
