package unified.vpn.sdk;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the remote-config loader of one carrier, as far as CachedConfigLoader reads it (its cache and carrier). */
public class RemoteConfigLoader {
    public static final TaggedLogger LOGGER = new TaggedLogger("RemoteConfigLoader");

    public final RemoteConfigCache cache;
    public final String carrierId;
    /** Where /user/remoteConfig is requested, and the executor its answer is stored on. */
    public service.ServiceLink serviceLink;
    public final java.util.concurrent.Executor executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    public RemoteConfigLoader(RemoteConfigCache cache, String carrierId) {
        this.cache = cache;
        this.carrierId = carrierId;
    }
}
