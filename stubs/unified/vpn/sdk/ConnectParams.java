package unified.vpn.sdk;

import java.util.concurrent.Executor;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): what a remote-config load runs with: the loader and the executor its callback is told on. */
public class ConnectParams {
    public final Object config;
    public final Executor executor;

    public ConnectParams(Object config, Executor executor) {
        this.config = config;
        this.executor = executor;
    }
}
