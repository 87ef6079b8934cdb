package app.vpn;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

/**
 * What an OpenVPN config is built from: the servers of a credentials answer, in connect order,
 * the context (for the cache dir) and the JSON serializer.
 */
public class OpenVpnConfigFactory {
    /**
     * Picks from a credentials answer the servers to connect to, in the order they are tried.
     */
    public interface ServerProvider {
        List<ServerEntry> getServers(CredentialsPayload payload);
    }

    public final ServerProvider serverProvider;
    public final Context context;
    /**
     * Serializer for the JSON parts of the config.
     */
    public final Gson serializer;

    public OpenVpnConfigFactory(ServerProvider serverProvider, Context context, Gson serializer) {
        this.serverProvider = serverProvider;
        this.context = context;
        this.serializer = serializer;
    }
}
