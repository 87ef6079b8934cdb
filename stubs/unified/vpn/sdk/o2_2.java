package unified.vpn.sdk;

import java.util.concurrent.Executor;

import bolts.Task;

/* Stand-in for the closed VPN SDK core (unified.vpn.sdk): the SDK singleton that answers state queries. */
public class o2_2 {
    public static final Executor l = Task.UI_THREAD_EXECUTOR;
    static o2_2 instance;

    public final RemoteServiceClient f;

    o2_2(RemoteServiceClient f) {
        this.f = f;
    }

    public static o2_2 c() {
        return instance;
    }

    /** Listens for a start's credentials. */
    public static class a {
    }
}
