package unified.vpn.sdk;

import android.content.Context;

import java.util.List;

import app.vpn.AssetStorage;
import app.vpn.AuthPayloadSection;
import app.vpn.ConfigWriter;
import app.vpn.CredentialsPayload;
import app.vpn.CredentialsRequest;
import app.vpn.HydraConfigLoader;
import app.vpn.ServerEntry;
import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the Hydra credentials source; builds the Hydra config (bundled template with the auth string) for a credentials answer. */
public class HydraCredentialsSource {
    public static final TaggedLogger LOG = new TaggedLogger("HydraCredentialsSource");
    public static final java.util.concurrent.Executor EXECUTOR = java.util.concurrent.Executors.newSingleThreadExecutor();
    public final Context context;
    /** The SDK context the config patchers are read from. */
    public unified.vpn.sdk.m2_2 configLoader;

    public HydraCredentialsSource(Context context) {
        this.context = context;
    }

    /** A credentials answer with what was loaded beside it. */
    public static class LoadedCredentials {
        public CredentialsPayload payload;
        public Object config;
        public List<ServerEntry> servers;
        public Object options;
    }

    public TransportCredentials buildCredentials(CredentialsRequest request, Object config, List<ServerEntry> servers, CredentialsPayload payload, Object options) throws Exception {
        ConfigWriter writer = new ConfigWriter(new HydraConfigLoader(new AssetStorage(context)).fetchToken(payload));
        new AuthPayloadSection().apply(writer, null, payload);
        TransportCredentials.Builder builder = new TransportCredentials.Builder(null);
        builder.config = writer.json.toString();
        builder.transport = request.getParams().transport;
        return new TransportCredentials(builder, null);
    }
}
