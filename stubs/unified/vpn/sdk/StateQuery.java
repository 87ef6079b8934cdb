package unified.vpn.sdk;

import java.util.concurrent.Executor;

import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK singleton that answers state queries. */
public class StateQuery {
    public static final Executor l = Task.UI_THREAD_EXECUTOR;
    static StateQuery instance;

    public final RemoteServiceClient f;

    StateQuery(RemoteServiceClient f) {
        this.f = f;
    }

    public static StateQuery c() {
        return instance;
    }

    /** Listens for a start's credentials. */
    public static class a {
    }
}
