package unified.vpn.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.TaggedLogger;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK core of the app: its executor and remote-config loader. */
public class UnifiedCore {
    public static final TaggedLogger LOGGER = new TaggedLogger("UnifiedCore");
    public static final Executor EXECUTOR = Executors.newSingleThreadExecutor();
    private static volatile UnifiedCore instance;

    /** Loads the carrier's remote config; also refreshes it after a connected session goes idle. */
    public final RemoteConfigLoader remoteLoader;

    public UnifiedCore(RemoteConfigLoader remoteLoader) {
        this.remoteLoader = remoteLoader;
        instance = this;
    }

    /** What a ConfigWatcher is given to have this core's remote config loaded again. */
    public static class ConfigCallback {
        public final UnifiedCore core;

        public ConfigCallback(UnifiedCore core) {
            this.core = core;
        }
    }

    public static UnifiedCore getInstance() {
        return instance;
    }
}
