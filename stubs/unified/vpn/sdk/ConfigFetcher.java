package unified.vpn.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.vpn.StateCheckTask;
import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): fetches the remote config: the stored
 * answer first, then the backend's (StateCheckTask, ConfigResultStep), which wins when it is a 200. */
public class ConfigFetcher {
    public static final Executor executor = Executors.newSingleThreadExecutor();
    public final RemoteConfigLoader configSource;

    public ConfigFetcher(RemoteConfigLoader configSource) {
        this.configSource = configSource;
    }

    public Task<Object> fetch() {
        return Task.call(() -> new RemoteConfig.Result(configSource.cache.getCached()), executor)
                .continueWithTask(new StateCheckTask(this, 1), executor);
    }
}
