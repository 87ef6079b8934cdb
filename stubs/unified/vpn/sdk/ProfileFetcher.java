package unified.vpn.sdk;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): reads the current profile and fetches
 * its update (a new plan) on its executor. */
public class ProfileFetcher {
    public final Executor executor;
    private final Callable<VpnProfile> current;
    private final Callable<Object> update;

    public ProfileFetcher(Executor executor, Callable<VpnProfile> current, Callable<Object> update) {
        this.executor = executor;
        this.current = current;
        this.update = update;
    }

    public VpnProfile current() throws Exception {
        return current.call();
    }

    public Task<Object> fetch() {
        return Task.call(update, executor);
    }
}
